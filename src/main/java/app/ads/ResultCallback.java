/*
 * Single-method callback passing an int adReward and an Object adObject.
 */
package app.ads;

public interface ResultCallback {
	void onResult(int adReward, Object adObject);
}
