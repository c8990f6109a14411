/* Stand-in for the sign-in and billing SDK: see UCGameSDK. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
