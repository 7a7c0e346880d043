/*
 * Declares a provider that registers no services of its own, so the Java security framework knows
 * it only by name, version and description.
 */
package com.TalreMex.android;

import java.security.Provider;

/**
 * Security provider that MailSender registers before it opens an SMTPS session; the TLS itself
 * comes from the platform's own providers.
 */
public final class JSSEProvider extends Provider {

	public JSSEProvider() {
		// The version is a double, as the Provider(String, double, String) constructor requires.
		super("HarmonyJSSE", 1.0, "Harmony JSSE Provider");
	}
}
