package app.ads;

/**
 * The screen a BWebView reports to (setBWebChromeClientListener). Its chrome client casts it back
 * to WebActivity to show progress and the page title, so it declares nothing of its own.
 */
public interface WebHostHolder {
}
