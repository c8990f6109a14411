/*
 * Connects the game to the UC game SDK through BaseSdk hooks for init, login, logout, payment,
 * role data submission, exit and local notifications. Login starts only when the SDK init callback
 * has succeeded and the client has asked to log in, whichever of the two happens second; _login
 * checks both flags. A successful login creates and shows the SDK floating button on the UI thread
 * and passes the session id to Lua on the GL thread. Results of payment, logout and the
 * floating-button calls are only logged.
 */
package com.dalneno;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SdkHandler extends BaseSdk
{
	/**
	 * Created eagerly when the class loads, so sharedInstance never returns null.
	 */
	private static SdkHandler instance = new SdkHandler();	
	/**
	 * Set by the init callback on code 0. Together with isClientInit it gates _login.
	 */
	public boolean isSdkInit = false;
	/**
	 * Set by SdkLogin, and by SdkReLogin through it, to record that the game has asked to log in.
	 */
	public boolean isClientInit = false;

	public static SdkHandler sharedInstance()
	{
		return instance;
	}

	@Override
	protected void SdkInit() {
		try {
			UCGameSDK.defaultSDK().initSDK(getActivity(), new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg)
				{
					System.out.println("SdkInit code=" + code);
					if (code == 0)
					{
						isSdkInit = true;
						// Covers the case where the game asked to log in before init finished.
						// That earlier _login call only logged "not ready", so this call performs
						// the login.
						_login();
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void SdkLogin() {
		// The flag is set before calling _login. If init has already succeeded, login starts now;
		// otherwise the init callback starts it later.
		isClientInit = true ;
		_login();
	}

	public void _login() 
	{
		if(isSdkInit && isClientInit){
			getActivity().runOnUiThread(new Runnable()
			{
				public void run() 
				{		 
					try {
						System.out.println("logind 1" );
						  UCGameSDK.defaultSDK().login(getActivity(), new UCCallbackListener<String>() {
							   @Override
							   public void callback(int code, String msg) 
							   {	    
								   if (code == 0)
								   {
									   System.out.println("logind success" );
									   // The session id is wrapped as {"sessionid": sid}. If put
									   // throws, the exception is printed and the object is still
									   // sent as it is.
									   final String sid = UCGameSDK.defaultSDK().getSid();
									   final JSONObject jsonObj = new JSONObject();
									   try {
										jsonObj.put("sessionid", sid);
									   } catch (JSONException e) {
										e.printStackTrace();
									   }
									   ucSdkCreateFloatButton();
									   ucSdkShowFloatButton();
									   
									   // Lua is called from the GL thread. Message 6 with an empty
									   // string is posted first, then message 4 with the session
									   // JSON.
									   activity.runOnGLThread(new Runnable()
									   {
										@Override
										public void run() 
										{
											ToLuaCall(6,"");
											System.out.println("anyloginsuccess:"+jsonObj.toString());
											ToLuaCall(4,jsonObj.toString());
											System.out.println("login success" );
										}
									   });
								   }
								   // Codes -600 and -10, like any other non-zero code, only
								   // produce a log line; nothing is sent to Lua.
								   if (code == -600)
								   {
									   System.out.println("logind exit" );
								   }
								   if (code == -10)
								   {
									   System.out.println("logind no init" );
								   }
							  }
						  }, null, "");
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					}		 
				}
			});
		}
		else{
			System.out.println("_login is not ready" );
		}
	}
	
	private void ucSdkCreateFloatButton() 
	{
		System.out.println("ucSdkCreateFloatButton");
		getActivity().runOnUiThread(new Runnable() {	
				@Override
				public void run() 
				{
					try {
						UCGameSDK.defaultSDK().createFloatButton(getActivity(), new UCCallbackListener<String>(){
							@Override
							public void callback(int statuscode, String data) 
							{
								System.out.println("statusCode == "+statuscode+"  data == "+data);
							}
						});
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					} catch (UCFloatButtonCreateException e) {
						e.printStackTrace();
					}	 
				}
		});
	}
	
	private void ucSdkShowFloatButton()
	{
		System.out.println("ucSdkShowFloatButton");
		getActivity().runOnUiThread(
		new Runnable()
		{
			public void run() 
			{
				try {
					UCGameSDK.defaultSDK().showFloatButton(getActivity(), 0.0, 240.0, true);
	            } catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
	            }
			}
		});
	}

	
	@Override
	protected void SdkReLogin() 
	{ 
		// Goes through SdkLogin again, which sets the client flag and retries _login; isSdkInit is
		// not reset.
		SdkLogin(); 
	}

	@Override
	protected void SdkLogout() {
		try {
			System.out.println("SdkLogout 1" );
			UCGameSDK.defaultSDK().logout();
			System.out.println("SdkLogout 2" );
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void SdkPay(String strJson)
	{
		
		try {
			 System.out.println("start pay1 " );
			 // strJson has to hold a JSON object. If nextValue returns another type, the cast
			 // throws ClassCastException, and neither catch clause here handles it.
			 final JSONTokener jsonParser = new JSONTokener(strJson);
			 System.out.println("start pay2 " );
			 final JSONObject  jobj = (JSONObject) jsonParser.nextValue();
			 System.out.println("start pay3 " );
			 
			 System.out.println("pay 1");
			 System.out.println(strJson);
			 final PaymentInfo pInfo = new PaymentInfo();
			 //支付透传信息	
			 pInfo.setCustomInfo(strJson);
			 // Role_Id, Role_Name, Role_Grade and Payamount are required. getString throws
			 // JSONException for a missing key; that exception is caught and ends SdkPay before
			 // the SDK is called.
			 pInfo.setRoleId(jobj.getString("Role_Id"));			 
			 pInfo.setRoleName(jobj.getString("Role_Name"));			 
			 pInfo.setGrade(jobj.getString("Role_Grade"));
			 final String payamount = jobj.getString("Payamount");
			 // Payamount is a decimal string, so "6" gives 6.0. A non-numeric value throws
			 // NumberFormatException, which is not caught here.
			 float money = Float.parseFloat(payamount);
			 Log.d("TAG", "money = "+money);
			 pInfo.setAmount(money);
			 pInfo.setNotifyUrl("");
			 // Joins the current time in milliseconds with the role id. For example, time 123456
			 // and role "42" give "12345642".
			 pInfo.setTransactionNumCP(Long.toString(System.currentTimeMillis()) + jobj.getString("Role_Id"));
			 System.out.println("pay 1");
			 UCGameSDK.defaultSDK().pay(getActivity(), pInfo, new UCCallbackListener<OrderInfo>()
			 {
				public void callback(int statuscode, OrderInfo orderInfo) 
				{	
					System.out.println("pay callback code="+statuscode);
					// Codes -10, 0 and -500 each print one line, and the payment callback reports
					// nothing back to Lua.
					if (statuscode == -10)
					{
					   System.out.println("pay no init" );
					}
					if (statuscode == 0)
					{
					   System.out.println("pay success" );
					}
				    if (statuscode == -500)
					{
					   System.out.println("pay exit" );
					}
					}
				});	 
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}		
	}
	
	public void ucSdkExit()
	{
		System.out.println("ucSdkExit");
		UCGameSDK.defaultSDK().exitSDK(getActivity(), new UCCallbackListener<String>()
			{
    	  		@Override
       			public void callback(int code, String msg) 
    			{
       				// Code -703 only logs and the game keeps running. Code -702 posts the
       				// floating-button removal and then ends the process with System.exit(0).
       				if(-703 == code)
       					System.out.println("ucSdkExit SDK_EXIT_CONTINUE");
       				else if (-702 == code)
       				{
       					System.out.println("ucSdkExit success");
       					ucSdkDestoryFloatButton();
       					System.exit(0);
       				}
    			}
			});
	}
	
	public void ucSdkDestoryFloatButton()
	{
		getActivity().runOnUiThread(
				new Runnable()
				{
					public void run() 
					{
						UCGameSDK.defaultSDK().destoryFloatButton(getActivity());	 
					}
			});
	}
	
	/**
	 * Copies role and server fields from strJson into an object with the SDK's key names and
	 * submits it as "loginGameRole". Any error, including a missing field, is printed and nothing
	 * is submitted.
	 */
	protected void SdkFunc1(String strJson)
	{
		try {
			 System.out.println("start SdkFunc1 " );
			 final JSONTokener jsonParser = new JSONTokener(strJson);
			 
			 final JSONObject  jobj = (JSONObject) jsonParser.nextValue();
			 JSONObject jsonExData = new JSONObject();
			 jsonExData.put("roleId",  jobj.getString("Role_Id"));
			 jsonExData.put("roleName", jobj.getString("Role_Name"));
			 jsonExData.put("roleLevel", jobj.getString("Role_Grade"));
			 jsonExData.put("zoneId", jobj.getString("serverid"));
			 jsonExData.put("zoneName", jobj.getString("ServerName"));
			 UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			 System.out.println("" );
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	
	protected void SdkFunc5(String strJson)
	{
		// Runs the base handling first, then passes NotificationReceive.class and the same JSON to
		// GameNotification.SetNotification.
		super.SdkFunc5(strJson);
		GameNotification.SetNotification(NotificationReceive.class, strJson);
	}
	
	
}
