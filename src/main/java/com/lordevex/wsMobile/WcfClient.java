/*
 * Wraps a remote JSON-over-HTTP service and one SOAP endpoint behind typed Android-side calls:
 * each public method serialises its request, posts it through sendPost (or postTransfersSoap for
 * transfers), then decodes the body with org.json and Gson into result objects. The two transport
 * methods never return data; they leave the outcome in the shared responseBody and
 * requestSucceeded fields, which the caller reads straight afterwards. Because every call
 * overwrites that same pair, calls on one instance must not overlap, and each public method must
 * check requestSucceeded before parsing. Failures are mostly swallowed and show up as null, zero,
 * false or an empty string.
 */
package com.lordevex.wsMobile;

import android.content.Context;

import com.TalreMex.android.NetworkUtils;
import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.WCF_methods;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lordevex.wsMobile.MapsItems.Balance;
import com.lordevex.wsMobile.MapsItems.GenericItem;
import com.lordevex.wsMobile.MapsItems.ItemList;
import com.lordevex.wsMobile.MapsItems.ItemListBalance;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;
import com.lordevex.wsMobile.requests.BalanceByBrandByClientRequest;
import com.lordevex.wsMobile.requests.CurrentBalanceReportRequest;
import com.lordevex.wsMobile.requests.GenericRequest;
import com.lordevex.wsMobile.requests.GetBillTicketRequest;
import com.lordevex.wsMobile.requests.GetConfigurationsRequest;
import com.lordevex.wsMobile.requests.GetInformationRequest;
import com.lordevex.wsMobile.requests.GetTopUpTicketRequest;
import com.lordevex.wsMobile.requests.IsUSClientRequest;
import com.lordevex.wsMobile.requests.ReportTodayRequest;
import com.lordevex.wsMobile.requests.SalesReportRequest;
import com.lordevex.wsMobile.requests.TransactionsReportRequest;
import com.lordevex.wsMobile.requests.TransfersReportRequest;
import com.lordevex.wsMobile.requests.billPaymentRequest;
import com.lordevex.wsMobile.requests.topUpRequest2;
import com.lordevex.wsMobile.requests.transferItems;
import com.lordevex.wsMobile.requests.transferRequest;
import com.lordevex.wsMobile.responses.CurrentBalanceItem;
import com.lordevex.wsMobile.responses.CurrentBalanceReport;
import com.lordevex.wsMobile.responses.GetApplicativeConfigurationsResult;
import com.lordevex.wsMobile.responses.GetBillTicketResponse;
import com.lordevex.wsMobile.responses.GetConfigurationsResponse;
import com.lordevex.wsMobile.responses.GetExchangeRateUSAResponse;
import com.lordevex.wsMobile.responses.GetTopUpTicketResponse;
import com.lordevex.wsMobile.responses.IsUSClientResponse;
import com.lordevex.wsMobile.responses.SalesReport;
import com.lordevex.wsMobile.responses.Trans;
import com.lordevex.wsMobile.responses.TransactionResponse;
import com.lordevex.wsMobile.responses.TransactionsReport;
import com.lordevex.wsMobile.responses.TransferResponse;
import com.lordevex.wsMobile.responses.TransfersReport;
import com.lordevex.wsMobile.responses.TransfersReportItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class WcfClient {
    /**
     * Endpoint prefix; sendPost appends the method name directly, so this value must already end
     * with whatever separator the service expects.
     */
    private String baseUrl = Configurations.URL_WCF.getValue();
    /**
     * Last body returned by a transport call, or an exception message after a failure; several
     * public methods also overwrite it with exception text so the reason stays readable after they
     * return null.
     */
    private String responseBody;
    /**
     * True only when the last transport call got HTTP 200 and read its body (and, for the SOAP
     * path, found a result set); every public method gates its parsing on this flag.
     */
    private boolean requestSucceeded = false;
    /**
     * Kept for getInformation, which hands it to NetworkUtils.
     */
    private Context context;

    public WcfClient(Context appContext) {
        this.context = appContext;
    }

    /**
     * Reads the whole stream as text, appending the configured newline after every line, the last
     * included, so the original line endings are normalised. The stream is always closed in the
     * finally block, even when reading throws.
     */
    private static String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is,Configurations.UTF8.getValue()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append(Labels.New_Line.getValue());
            }
        } catch (IOException e) {
            throw e;
        } finally {
            try { is.close(); } catch (IOException ignored) {}
        }
        return sb.toString();
    }

    /**
     * Posts requestBody as JSON to baseUrl + methodName and records the result in responseBody and
     * requestSucceeded. Only status 200 counts: any other code leaves the body empty and the flag
     * false, and any exception stores its message (which may be null). Both fields are assigned
     * together at the end, so a failure midway never leaves a stale success flag next to a new
     * body.
     */
    private void sendPost(String methodName, String requestBody) {
        boolean useSucceeded = false;
        String useResponseBody = Labels.Empty.getValue();
        HttpURLConnection connection = null;

        try {
            URL url = new URL(baseUrl + methodName);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(Configurations.POST.getValue());
            connection.setRequestProperty(Configurations.CONTENT_TYPE.getValue(), Configurations.APP_JSON.getValue());
            connection.setDoOutput(true);
            connection.setDoInput(true);

            OutputStream os = null;
            try {
                os = connection.getOutputStream();
                // getBytes() without a charset uses the platform default encoding, which is UTF-8
                // on Android.
                os.write(requestBody.getBytes());
                os.flush();
            } catch (IOException e) {
                throw e;
            } finally {
                if (os != null) {
                    try { os.close(); } catch (IOException ignored) {}
                }
            }

            int responseCode = connection.getResponseCode();
            // Non-200 responses are not read at all, so the server's error body is never surfaced
            // to callers.
            if (responseCode == 200) {
                try {
                    InputStream is = connection.getInputStream();
                    useResponseBody = readStream(is);
                    useSucceeded = true;
                } catch (Exception ex) {
                    useResponseBody = ex.getMessage();
                }
            }
        } catch (IOException e) {
            useResponseBody = e.getMessage();
        } catch (Exception e) {
            useResponseBody = e.getMessage();
        } finally {
            // Disconnect runs on every path, including after an exception while writing or
            // reading.
            if (connection != null) {
                connection.disconnect();
            }
        }

        this.responseBody = useResponseBody;
        this.requestSucceeded = useSucceeded;
    }

    /**
     * Posts an empty body and returns the rate from the decoded wrapper; 0 is returned both on
     * failure and on a parse error, so callers cannot tell an error from a real zero rate.
     */
    public final double getExchangeRateUSA() {
        double exchangeRate = 0;
        try {
            sendPost(WCF_methods.getExchangeRateUSA.getValue(), Labels.Empty.getValue());

            if (requestSucceeded) {
                Gson gson = new Gson();

                GetExchangeRateUSAResponse object = gson.fromJson(responseBody, GetExchangeRateUSAResponse.class);
                exchangeRate = object.getGetExchangeRateUSAResult();
            }
        } catch (JsonParseException ignored) {
        }

        return exchangeRate;
    }

    /**
     * Decodes in two stages: org.json pulls the value under the result key out of the wrapper
     * object, then Gson maps that value's JSON text onto SalesReport. Any failure, including a
     * missing key, yields null.
     */
    public final SalesReport getSalesReport(SalesReportRequest request) {
        SalesReport result = null;
        JSONObject jObject;
        try
        {
            sendPost(WCF_methods.getSalesReport.getValue(), request.toString());
            if(requestSucceeded) {
                jObject = new JSONObject(responseBody);
                Object resultObject = jObject.get(WCF_methods.getSalesReportResult.getValue());
                Gson gson = new Gson();
                result = gson.fromJson(resultObject.toString(), SalesReport.class);
            }
        }catch (JsonParseException e){
        }catch (JSONException e){
        }catch (Exception e){
        }

        return result;
    }


    /**
     * The payment request is wrapped in GenericRequest before posting, and the result is read from
     * the bill-payment getter of the shared Trans wrapper. On any exception the exception text
     * replaces responseBody and null is returned.
     */
    public final TransactionResponse billPaymentSale(billPaymentRequest request) {
        TransactionResponse result = null;
        Trans response;
        GenericRequest genericRequest = new GenericRequest();
        genericRequest.setRequest(request);

        try {
            sendPost(WCF_methods.billPaymentSale.getValue(), genericRequest.toString());
            if (requestSucceeded) {
                Gson gson = new Gson();
                response = gson.fromJson(responseBody, Trans.class);
                result = response.getBillpaymentTransactionResult();
            }
        } catch (JsonParseException e) {
            responseBody = e.toString();
        } catch (Exception e) {
            responseBody = e.toString();
        }
        return result;
    }

    /**
     * Posts to the topUpSale method name with "2" appended and reads the matching
     * getTopupTransaction2Result getter, so the suffix and the getter must change together. Only
     * JsonParseException is caught here; other runtime exceptions reach the caller.
     */
    public final TransactionResponse topUpSale(topUpRequest2 request) {
        TransactionResponse result = null;
        Trans response;

        GenericRequest genericRequest = new GenericRequest();
        genericRequest.setRequest(request);

        try {
            sendPost(WCF_methods.topUpSale.getValue() + "2", genericRequest.toString());
            if (requestSucceeded) {
                Gson gson = new Gson();
                response = gson.fromJson(responseBody, Trans.class);
                result = response.getTopupTransaction2Result();
            }
        } catch (JsonParseException e) {
        }
        return result;
    }

    /**
     * Same two-stage decode as getSalesReport, but on any failure the exception text is stored in
     * responseBody before null is returned.
     */
    public final TransactionsReport getTransactionsReport(TransactionsReportRequest request) {
        TransactionsReport result = null;
        JSONObject jObject;
        try
        {
            sendPost(WCF_methods.getTransactionsReport.getValue(), request.toString());
            if(requestSucceeded){
                jObject = new JSONObject(responseBody);
                Object resultObject = jObject.get(WCF_methods.getTransactionsReportResult.getValue());
                Gson gson = new Gson();
                result = gson.fromJson(resultObject.toString(), TransactionsReport.class);
            }
        }catch (JsonParseException e){
            responseBody = e.toString();
        }catch (JSONException e){
            responseBody = e.toString();
        }catch (Exception e){
            responseBody = e.toString();
        }
        return result;
    }

    /**
     * Sends the transfer through postTransfersSoap, not sendPost, and parses the body that method
     * builds from the SOAP reply. An empty item list sends nothing and returns null; the check
     * also guards the get(0) brand lookup inside postTransfersSoap.
     */
    public final TransferResponse sendTransfer(transferRequest request) {
        TransferResponse result = null;
        JSONObject j = new JSONObject();
        try {
            if (!request.getListItems().isEmpty()) {
                postTransfersSoap(request);

                if (requestSucceeded) {
                    // After a successful SOAP call responseBody holds transferResponse.toString(),
                    // so that string form must be JSON that maps back onto TransferResponse for
                    // this round trip to work.
                    j = new JSONObject(responseBody);
                    Gson gson = new Gson();
                    result = gson.fromJson(j.toString(), TransferResponse.class);
                }
                else {
                    return null;
                }
            }
        }
        catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Returns the ticket text from the decoded wrapper; on failure the result is the configured
     * empty label rather than null, unlike most other methods here.
     */
    public final String getBillTicket(GetBillTicketRequest request) {
        String result = Labels.Empty.getValue();
        try
        {
            sendPost(WCF_methods.getBillTicket.getValue(), request.toString());
            if(requestSucceeded){
                Gson gson = new Gson();
                GetBillTicketResponse response = gson.fromJson(responseBody, GetBillTicketResponse.class);
                result = response.getGetBillTicketResult();
            }
        }
        catch (JsonParseException e){
        }
        return result;
    }

    /**
     * Same pattern as getBillTicket: the empty label is returned when the call fails or the JSON
     * cannot be parsed.
     */
    public final String getTopUpTicket(GetTopUpTicketRequest request) {
        String result = Labels.Empty.getValue();
        try
        {
            sendPost(WCF_methods.getTopUpTicket.getValue(), request.toString());
            if(requestSucceeded){
                Gson gson = new Gson();
                GetTopUpTicketResponse response = gson.fromJson(responseBody, GetTopUpTicketResponse.class);
                result = response.getGetTopUpTicketResult();
            }
        }catch (JsonParseException e){}

        return result;
    }

    /**
     * Returns the raw string form of the value under the result key, without mapping it to a type;
     * null on any failure.
     */
    public final String getReportToday(ReportTodayRequest request){
        String result = null;
        try
        {
            sendPost(WCF_methods.getReportToday.getValue(), request.toString());
            if(requestSucceeded){
                Object resultObject = new JSONObject(responseBody).get(WCF_methods.getReportTodayResult.getValue());
                result = resultObject.toString();
            }
        }catch (JsonParseException e){
        }catch (JSONException e){
        }catch (Exception e){
        }

        return result;
    }

    /**
     * Builds the request body by hand from the client id and brands string instead of a request
     * class. The result array holds key/value pairs; each pair is turned back into text, reparsed,
     * and its Value member is decoded into ProductsDicValue entries. Duplicate keys keep the last
     * list seen. Returns null on any failure, but an empty map when the server sends an empty
     * array.
     */
    public final HashMap<Integer, List<ProductsDicValue>> getProductsToSell(int clientId, String brands){
        HashMap<Integer, List<ProductsDicValue>> dictionary = new HashMap<Integer, List<ProductsDicValue>>();
        JSONObject jObject = new JSONObject();

        try
        {
            jObject.put(WCF_methods.Client_ID.getValue(), clientId);
            jObject.put(WCF_methods.Brands.getValue(), brands);

            sendPost(WCF_methods.getProductsToSell.getValue(), jObject.toString());

            if(requestSucceeded){
                JSONObject finalObject = new JSONObject(responseBody);
                Gson gson = new Gson();
                ItemList[] products = gson.fromJson(finalObject.get(WCF_methods.getProductsToSellResult.getValue()).toString(), ItemList[].class);
                ProductsDicValue[] dictionaryValues;

                for (ItemList gsonObj:products) {
                    dictionaryValues = gson.fromJson(new JSONObject(gsonObj.toString()).get(WCF_methods.Value.getValue()).toString(), ProductsDicValue[].class);
                    // Arrays.asList gives a fixed-size list backed by the array, so callers cannot
                    // add to or remove from these lists.
                    dictionary.put(gsonObj.getKey(), Arrays.asList(dictionaryValues));
                }
            }
            else {
                return null;
            }
        }catch (JsonParseException e){
            return null;
        }catch (JSONException e){
            return null;
        }catch (Exception e){
            return null;
        }

        return dictionary;
    }

    /**
     * Returns the configuration list from the decoded wrapper; any exception stores its text in
     * responseBody and yields null.
     */
    public final List<GetApplicativeConfigurationsResult> getConfigurations(GetConfigurationsRequest request) {
        List<GetApplicativeConfigurationsResult> result = null;
        GetConfigurationsResponse response;

        try {
            sendPost(WCF_methods.getConfigurations.getValue(), request.toString());

            if (requestSucceeded) {
                Gson gson = new Gson();
                response = gson.fromJson(responseBody, GetConfigurationsResponse.class);
                result = response.getConfigurationList();
            }
        } catch (Exception ex) {
            responseBody = ex.toString();
        }
        return result;
    }

    /**
     * Decodes the result text into ItemListBalance pairs, then reparses each pair to pull its
     * Value array into Balance objects, keyed by the pair's string key. A later duplicate key
     * replaces an earlier one; any failure returns null.
     */
    public final Map<String, List<Balance>> getBalanceByBrandByClient(BalanceByBrandByClientRequest request) {
        Map<String, List<Balance>> balanceList = new HashMap<String, List<Balance>>();

        try {
            sendPost(WCF_methods.BalanceByBrandByClient.getValue(), request.toString());

            if (requestSucceeded) {
                JSONObject jsonObj = new JSONObject(responseBody);
                Gson gson = new Gson();
                ItemListBalance[] items = gson.fromJson(jsonObj.getString(WCF_methods.BalanceByBrandByClientResult.getValue()), ItemListBalance[].class);
                Balance[] extractedBalances;

                for (ItemListBalance item : items) {
                    extractedBalances = gson.fromJson(new JSONObject(item.toString()).get(WCF_methods.Value.getValue()).toString(), Balance[].class);
                    balanceList.put(item.getKey(), Arrays.asList(extractedBalances));
                }
            } else {
                return null;
            }
        } catch (Exception ex) {
            responseBody = ex.toString();
            return null;
        }
        return balanceList;
    }

    /**
     * Uses the "2" variant of the method, so both the endpoint and the result key
     * (getCurrentBalanceReport2Result) carry that suffix. Each report item already holds its list,
     * so it is stored directly under its key with no second parse. Failures store the exception
     * text and return null.
     */
    public final Map<String, List<CurrentBalanceItem>> getCurrentBalanceReport(CurrentBalanceReportRequest request){
        Map<String, List<CurrentBalanceItem>> result = new HashMap<String, List<CurrentBalanceItem>>();

        try
        {
            sendPost(WCF_methods.getCurrentBalanceReport.getValue() + "2", request.toString());

            if(requestSucceeded){
                JSONObject finalObject = new JSONObject(responseBody);
                Gson gson = new Gson();
                CurrentBalanceReport[] items = gson.fromJson(finalObject.get(WCF_methods.getCurrentBalanceReport2Result.getValue()).toString(), CurrentBalanceReport[].class);

                for (CurrentBalanceReport item:items) {
                    result.put(item.getKey(), item.getValue());
                }
            }
            else {
                return null;
            }
        }catch (JsonParseException e){
            responseBody = e.toString();
            return null;
        }catch (JSONException e){
            responseBody = e.toString();
            return null;
        }catch (Exception e){
            responseBody = e.toString();
            return null;
        }

        return result;
    }

    /**
     * Mirrors getCurrentBalanceReport for transfers, using the "2" endpoint and result key, but
     * failures return null without recording the exception text.
     */
    public final Map<String, List<TransfersReportItem>> getTransfersReport(TransfersReportRequest request){
        Map<String, List<TransfersReportItem>> result = new HashMap<String, List<TransfersReportItem>>();

        try
        {
            sendPost(WCF_methods.getTransfersReport.getValue() + "2", request.toString());

            if(requestSucceeded){
                JSONObject finalObject = new JSONObject(responseBody);
                Gson gson = new Gson();

                TransfersReport[] items = gson.fromJson(finalObject.get(WCF_methods.getTransfersReport2Result.getValue()).toString(), TransfersReport[].class);

                for (TransfersReport item:items) {
                    result.put(item.getKey(), item.getValue());
                }
            }
            else {
                return null;
            }
        }catch (JsonParseException e){ return null; }
        catch (JSONException e){ return null; }
        catch (Exception ignored){ return null; }

        return result;
    }

    /**
     * Posts the transfer batch as a SOAP 1.2 envelope and turns the XML reply into a
     * TransferResponse string, leaving the outcome in responseBody and requestSucceeded like
     * sendPost. The items are first built as an XML document: a root element holding one child per
     * item, whose sub-elements are named after the item's declared fields. The body is then
     * embedded as CDATA inside the envelope alongside the first item's brand code.
     */
    private void postTransfersSoap(transferRequest request) {
        String useResponseBody = Labels.Empty.getValue();
        boolean useSucceeded = false;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(Configurations.URL_REST.getValue());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(Configurations.POST.getValue());
            // Headers are set literally here rather than from Configurations, because this
            // endpoint takes SOAP XML and not JSON.
            connection.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
            connection.setRequestProperty("Host", Configurations.URL_HOST.getValue());
            connection.setAllowUserInteraction(true);
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // Create and configure the XML
            DocumentBuilder dbBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource is = new InputSource();
            Document document = dbBuilder.newDocument();
            Element root = document.createElement("Transactions");
            document.appendChild(root);

            Element element;
            for (transferItems item : request.getListItems()) {
                element = document.createElement("Transactions");
                root.appendChild(element);

                // Reflection emits one element per declared field in the order the runtime reports
                // them; field.get needs each field to be readable from here, or
                // IllegalAccessException ends the call through the outer catch. String.valueOf
                // turns a null field into the text "null".
                for (Field field : item.getClass().getDeclaredFields()) {
                    Element node = document.createElement(field.getName());
                    node.setTextContent(String.valueOf(field.get(item)));
                    element.appendChild(node);
                }
            }

            // Then we need to transform it to String
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The declaration is omitted and line breaks are stripped because the XML is pasted
            // inside CDATA in the envelope, where a second declaration would not belong.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(sw));

            String xml_string = sw.getBuffer().toString().replaceAll("\n|\r", "");
            // The item XML goes in CDATA so the service receives it as one text parameter rather
            // than as nested envelope markup. Only the first item's BrandCode is sent, so every
            // item in a batch is assumed to share a brand.
            String postString = "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:tem=\"http://tempuri.org/\">   <soap:Header/>   <soap:Body>      <tem:sp_transfers_xml>         <tem:xml><![CDATA["
                    + xml_string
                    + "]]></tem:xml>         <tem:brand_code>"
                    + request.getListItems().get(0).BrandCode
                    + "</tem:brand_code>      </tem:sp_transfers_xml>   </soap:Body></soap:Envelope>";

            OutputStream os = null;
            try {
                os = connection.getOutputStream();
                os.write(postString.getBytes());
                os.flush();
            } catch (IOException e) {
                throw e;
            } finally {
                if (os != null) {
                    try {os.close();}
                    catch (IOException ignored) {}
                }
            }

            int responsehttp = connection.getResponseCode();
            if (responsehttp == 200) {
                // Success stays false until a NewDataSet element is found. A 200 reply without one
                // leaves the raw SOAP text in responseBody and reports failure.
                useSucceeded = false;

                try {
                    InputStream is2 = connection.getInputStream();
                    useResponseBody = readStream(is2);

                    try {
                        // Transform the xml string to xml
                        dbBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        is = new InputSource();
                        is.setCharacterStream(new StringReader(useResponseBody));
                        Document doc = dbBuilder.parse(is);

                        NodeList nodeList = doc.getElementsByTagName("NewDataSet");
                        TransferResponse transferResponse = new TransferResponse();
                        GenericItem genericItem;
                        List<GenericItem> results = new ArrayList<>();

                        // Each element child of a NewDataSet becomes one GenericItem built from
                        // its first clientID and success descendants. For example, a child holding
                        // clientID 15 and success true gives key 15, value true.
                        // Boolean.parseBoolean gives false for anything but "true" in any case,
                        // while a missing tag or a non-numeric id throws, and the inner catch
                        // stores the message.
                        if (nodeList != null && nodeList.getLength() > 0) {
                            for (int i = 0; i < nodeList.getLength(); i++) {
                                NodeList nodes = nodeList.item(i).getChildNodes(); // buscar child nodes del newdataset
                                for (int nodeCounter = 0; nodeCounter < nodes.getLength(); nodeCounter++) {
                                    Node node = nodes.item(nodeCounter);

                                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                                        Element elementResult = (Element) nodes.item(nodeCounter);
                                        genericItem = new GenericItem();
                                        genericItem.setKey(Integer.parseInt(elementResult.getElementsByTagName("clientID").item(0).getTextContent()));
                                        genericItem.setValue(Boolean.parseBoolean(elementResult.getElementsByTagName("success").item(0).getTextContent()));
                                        results.add(genericItem);
                                    }
                                }
                            }

                            transferResponse.setTransferResponseList(results);
                            useResponseBody = transferResponse.toString();
                            useSucceeded = true;
                        }
                    } catch (Exception ex) {
                        useResponseBody = ex.getMessage();
                    }

                } catch (Exception ex) {
                    useResponseBody = ex.getMessage();
                }

            }

        } catch (IOException e) {
            useResponseBody = e.getMessage();
        } catch (Exception e) {
            useResponseBody = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        responseBody = useResponseBody;
        requestSucceeded = useSucceeded;
    }

    /**
     * Posts the request, then unwraps twice: the value under the result key is itself JSON text,
     * so it is parsed again into the returned object. Any failure inside that unwrapping returns
     * null.
     */
    public final JSONObject getInformation(GetInformationRequest request){
        JSONObject result = null;

        try
        {
            String macAddress = NetworkUtils.getMacAddress(context);
            String imei = NetworkUtils.getImei(context);

            sendPost(WCF_methods.getInformation.getValue(), request.toString());
            if(!requestSucceeded){
                return null;
            }
            try {
                result = new JSONObject(responseBody);
                String value = result.getString(WCF_methods.getInformationResult.getValue());
                return new JSONObject(value);
            } catch (Exception ignored) {
            }
            return null;
        }
        catch (JsonParseException ignored) {
            return result;
        }
    }

    /**
     * Reads the boolean from the decoded wrapper; false is returned both for a real "not a US
     * client" answer and for any failure, so callers cannot tell the two apart.
     */
    public final boolean isUSClient(IsUSClientRequest request){
        boolean result = false;

        try
        {
            sendPost(WCF_methods.isUSClient.getValue(), request.toString());

            if(requestSucceeded){
                Gson gson = new Gson();
                IsUSClientResponse object = gson.fromJson(responseBody, IsUSClientResponse.class);
                result = object.isIsUSClientResult();
            }
        }catch (JsonParseException e){

        }

        return result;
    }

}
