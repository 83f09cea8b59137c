package com.google.android.gms.internal.skipjack;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract class implements Runnable and Comparable interfaces to model a
 * functioning priority network request.
 *
 */
public abstract class BaseRequest implements Comparable, Runnable {

  // Keep a reference to the singleton in order to add retries.
  private final RequestQueue queue;

  // Store all params included in network request to send to server; represents
  // URL query parameters.
  public Map<String, String> params = new HashMap<String, String>();

  // Number of times request has been retried.
  private int retryCount = 0;

  // If the request was cancelled, should bail out ASAP.
  protected volatile boolean cancelled = false;

  /**
   * Construct a base request.
   * @param requestQueue the singleton we should store a reference of
   */
  BaseRequest(RequestQueue requestQueue) {
    queue = requestQueue;
  }

  // Adds a trimmed query parameter; blank keys are ignored.
  public final void addParam(String key, String value) {
    // A null key or value is treated as empty. After trimming, an empty key is dropped, but an
    // empty value is still stored.
    if (key == null) {
      key = "";
    }
    if (value == null) {
      value = "";
    }

    key = key.trim();
    value = value.trim();

    if (key.length() == 0) {
      return;
    }
    params.put(key, value);
  }

  /**
   * Returns the priority of the request. Used by the execution queue to run
   * the requests in order of priority.
   *
   * @see Priority
   */
  protected abstract Priority getPriority();

  /**
   * Handle server failure callback, which may be customized by the application.
   *
   * @param statusCode The status code of the response
   * @param responseString The format of the error message from the server
   *
   * @see java.net.HttpURLConnection
   */
  public abstract void onError(int statusCode, String responseString);

  /**
   * Handle response from server, which may be customized by the application.
   *
   * @param response The response from the server
   */
  public abstract void onResponse(String response);

  // Implementation for the Comparable interface
  @Override
  public int compareTo(Object another) {
    // Orders the priority queue by lower priorityValue first, so HIGH(1) runs before MED(2) and
    // LOW(3). Requests without a priority sort last. Equal priorities compare as 0, and the queue
    // does not keep insertion order among them.
    BaseRequest otherRequest = (BaseRequest) another;
    if (otherRequest == null || otherRequest.getPriority() == null) {
      return -1;  // A real request is always before a null request.
    } else {
      if (this.getPriority() == null) {
        return 1;  // A null request is always after a real request.
      } else {
        return this.getPriority().priorityValue -
            otherRequest.getPriority().priorityValue;
      }
    }
  }

  // Implementation for the Runnable interface.
  @Override
  public void run() {
    // A request cancelled after being taken from the queue stops before any network work.
    if (cancelled) {
      return;
    }

    HttpURLConnection urlConnection = null;
    InputStream inputStream = null;

    // Generate the URL to make the request to.
    URL url;
    try {
      // The base URL is checked before params are appended. A null or empty getUrl reports code 1
      // without opening a connection.
      url = TextUtils.isEmpty(getUrl()) ? null : new URL(generateUrl());
      if (url == null) {
        onError(1, "URL should not be null.");
        return;
      }
    } catch (MalformedURLException e) {
      // Code 1 marks URL problems, and code 2 marks HTTP or I/O failures.
      onError(1, e.toString());
      return;
    }

    // Send the request.
    try {
      // Open a connection and set connection properties.
      urlConnection = (HttpURLConnection) url.openConnection();
      urlConnection.setRequestProperty(
        "User-Agent", UserAgentProvider.getUserAgentString());
      urlConnection.setReadTimeout(10000 /* milliseconds */);
      urlConnection.setConnectTimeout(15000 /* milliseconds */);
      urlConnection.setRequestMethod("GET");
      urlConnection.setDoInput(true);
      urlConnection.connect();
      // Reading the status code completes the request, so the status check below runs before the
      // body is read.
      int response = urlConnection.getResponseCode();

      // Handle error response code here if needed.
      if (response >= 200 && response < 300) {
        // This is a valid response, so process it.
      } else {
        // Any status outside 200-299 is reported once and never retried.
        onError(2, "HTTP status code: " + response);
        urlConnection.disconnect();
        return;
      }
    } catch (IOException e) {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
      // A connection failure requeues this same object with its own priority, up to 3 times, so a
      // request is attempted at most 4 times. Once cancelled, it is neither retried nor reported.
      if (!cancelled) {
        if (retryCount < 3) {
          retryCount++;
          queue.add(this);
        } else {
          onError(2, e.toString());
        }
      }
      return;
    }

    // Receive response.
    try {
      // The body is read as UTF-8 line by line, with a newline after each line, so "a\r\nb"
      // becomes "a\nb\n". A null stream passes null to onResponse.
      inputStream = urlConnection.getInputStream();
      String rawResponse = null;
      if (inputStream != null) {
        BufferedReader responseReader = new BufferedReader(
            new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder responseBuilder = new StringBuilder();
        String curLine;
        while ((curLine = responseReader.readLine()) != null) {
          responseBuilder.append(curLine);
          responseBuilder.append("\n");
        }
        rawResponse = responseBuilder.toString();
      }
      onResponse(rawResponse);
    } catch (IOException e) {
      // Failures while reading the body are reported without a retry.
      onError(2, e.toString());
    } finally {
      // Close input stream to release resources.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          // Failures on close are ignored.
        }
      }
    }
  }

  /**
   * @return the real URL for this request.
   */
  protected abstract String getUrl();

  /**
   * Generates a string representation of the request in URL format to use for
   * a GET request.
   *
   * @return URL representation of request parameters.
   */
  private String generateUrl() {
    // Start with the base server url
    Uri.Builder builder = Uri.parse(getUrl()).buildUpon();

    // Add the params to the URL.
    for (String key : params.keySet()) {
      // Parameter order follows HashMap iteration, so it is unspecified. Uri.Builder encodes each
      // key and value.
      builder.appendQueryParameter(key, params.get(key));
    }
    Uri uri = builder.build();
    return uri.toString();
  }
}
