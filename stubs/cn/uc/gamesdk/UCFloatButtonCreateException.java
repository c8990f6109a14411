/* Stand-in for the sign-in and billing SDK: see UCGameSDK. */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
