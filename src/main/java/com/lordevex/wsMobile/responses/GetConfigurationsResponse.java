/*
 * Reply holding the configuration entries; getConfigurationList returns the held list itself, or
 * null if it was never set.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the configuration request.
 */
public class GetConfigurationsResponse implements Serializable {

    private List<GetApplicativeConfigurationsResult> ConfigurationList;

    public List<GetApplicativeConfigurationsResult> getConfigurationList() {
        return ConfigurationList;
    }
}
