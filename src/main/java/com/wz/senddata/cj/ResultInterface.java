/*
 * Manager calls it at most once per request, never on the main thread.
 */
package com.wz.senddata.cj;

/**
 * Receives the server's answer, or an error text, on Manager's worker thread.
 */
public interface ResultInterface {
	void result(String result);
}
