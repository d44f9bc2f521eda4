/*
 * Process-wide mutable static slots for an HTTP client, a Retrofit instance and a last-sync
 * timestamp, all starting null.
 */
package app.network;

import com.valdera.source.AppConstants;

import retrofit2.Retrofit;

import java.sql.Timestamp;

import okhttp3.OkHttpClient;

public abstract class ApiHolder implements AppConstants {
    public static OkHttpClient httpClient = null;
    public static Timestamp lastSyncTime = null;
    public static Retrofit retrofit = null;
}
