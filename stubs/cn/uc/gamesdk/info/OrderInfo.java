/* Stand-in for the sign-in and billing SDK: see UCGameSDK. Nothing is ever paid, so no order is made. */
package cn.uc.gamesdk.info;

public class OrderInfo {
}
