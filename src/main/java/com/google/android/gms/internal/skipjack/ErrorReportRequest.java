package com.google.android.gms.internal.skipjack;

/**
 * Ad request class used to send client/ad/publisher data to the server.
 *
 */
public final class ErrorReportRequest extends BaseRequest {

  /**
   * Both factory methods send to this fixed endpoint, with params appended as query parameters.
   */
  private static final String URL = "https://www.google.com/afs/gen_204";

  /**
   * Constructs the request with the default parameter list.
   */
  private ErrorReportRequest(String psid, RequestQueue requestQueue) {
    super(requestQueue);
    // Every report carries psid and the SDK version string, whichever factory built it.
    params.put("psid", psid);
    params.put("sdkv", "afsn-sdk-android-2.0.0");
  }

  /**
   * Returns a new request for an ad request.
   *
   * @param psid the psid used during init
   * @param ai the ai value of the ad
   * @param aqid the ad query id
   * @return the new request object
   */
  public static ErrorReportRequest createAdRequest(
      String psid, String ai, String aqid, RequestQueue requestQueue) {
    ErrorReportRequest request = new ErrorReportRequest(psid, requestQueue);
    // An ad report adds only ai and aqid to the shared params.
    request.params.put("ai", ai);
    request.params.put("aqid", aqid);
    return request;
  }

  /**
   * Returns a new request for an error report.
   *
   * @param psid the psid used during init
   * @param errorReport the error report string
   * @param client the client value sent with the report
   * @return the new request object
   */
  public static ErrorReportRequest createErrorRequest(
      String psid, String errorReport, String client, RequestQueue requestQueue) {
    ErrorReportRequest request = new ErrorReportRequest(psid, requestQueue);
    // Error reports are tagged with pbt=er and errt=ads.afsnsdk. The message goes in emsg and the
    // caller's client value in client.
    request.params.put("pbt", "er");
    request.params.put("errt", "ads.afsnsdk");
    request.params.put("emsg", errorReport);
    request.params.put("client", client);
    return request;
  }

  @Override
  protected Priority getPriority() {
    return Priority.MED;
  }

  @Override
  protected String getUrl() {
    return URL;
  }

  /**
   * Outcomes are neither logged nor reported, so a failing report never triggers another report.
   */
  @Override
  public void onResponse(String response) {}

  @Override
  public void onError(int statusCode, String responseString) {}

}
