/*
 * Connects QuickSDK's login, logout and role-reporting calls to SDKPay and keeps the current
 * UserInfo. login and logout each create a new HongYouLoginListener bound to the calling activity.
 * Its callbacks map status code 0 to success and 1 to failure. A successful login builds a
 * UserInfo from the SDK uid and user name, with an empty token, and passes it to Connect.login
 * together with the login notifier rather than calling onSuccess itself. A successful logout
 * clears the stored UserInfo. setGameRoleInfo stores the role in CheckGameRoleInfo, and
 * SdkAdapter.exit later reads that same role data.
 */
package com.quicksdk.apiadapter.hongyou;

import android.app.Activity;
import android.util.Log;

import com.android.sdk.port.LoginListener;
import com.android.sdk.port.RoleBean;
import com.android.sdk.port.SDKPay;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;

public class UserAdapter implements IUserAdapter
{
  /**
   * This is a per-instance copy of the shared tag, so log lines match those from SdkAdapter.
   */
  private String logTag = ActivityAdapter.logTag;
  /**
   * Null until a login or account switch succeeds, and set back to null on logout, so getUserInfo
   * returns null outside a session.
   */
  private UserInfo userInfo = null;
  /**
   * Replaced on every login and logout call, so only the most recent listener is held here.
   */
  private LoginListener loginListener;

  public static UserAdapter getInstance()
  {
    return UserAdapter.AdapterHolder.instance;
  }

  @Override
  public UserInfo getUserInfo(Activity activity)
  {
    return this.userInfo;
  }

  @Override
  public void login(Activity activity)
  {
    Log.d(this.logTag, "login");
    try {
      // Each call gets a new listener bound to this activity, because the success path passes the
      // activity on to Connect.login.
      loginListener = new HongYouLoginListener(activity);
      SDKPay.getInstance(activity).login(activity,this.loginListener);
    }
    catch (Exception e)
    {
      ExCollector.reportError(e, ExNode.LOGIN);
      loginFailed(e);
      return;
    }
  }

  /**
   * An inner, non-static class, so its callbacks can call the enclosing adapter's success and
   * failure methods; the same type serves both login and logout results.
   */
  class HongYouLoginListener implements LoginListener {

    private Activity activity;

    public HongYouLoginListener(Activity activity) {
      this.activity = activity;
    }

    @Override
    public void onLoginCompleted(int code, String userName, String sdkUid) {
      switch (code) {
        case 0:
          // The SDK passes userName before sdkUid, but loginSuccessed takes the uid first, so
          // sdkUid becomes the UID and the token is left empty.
          loginSuccessed(activity, sdkUid,userName,"");
          break;
        case 1:
          // Only code 1 is reported as a failure; any code other than 0 or 1 reaches no notifier.
          loginFailed("code=" + code);
          break;
      }
    }

    @Override
    public void onLogoutCompleted(int code, String userName, String sdkUid) {
      switch (code) {
        case 0:
          logoutSuccessed();
          break;
        case 1:
          logoutFailed("code=" + code);
          break;
      }
    }
  }

  public void loginCanceled()
  {
    Log.d(this.logTag, "login canceled");
    if (QuickSDK.getInstance().getLoginNotifier() != null)
      QuickSDK.getInstance().getLoginNotifier().onCancel();
  }

  public void loginFailed(String msg)
  {
    Log.e(this.logTag, "login failed content：" + msg);
    if (QuickSDK.getInstance().getLoginNotifier() != null)
    {
      QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
    }
  }

  public void loginFailed(Throwable e)
  {
    Log.e(this.logTag, "login failed");
    SdkAdapter.printThrowableInfo(e);
    if (QuickSDK.getInstance().getLoginNotifier() != null)
    {
      QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
    }
  }

  /**
   * Each success builds a new UserInfo that replaces any earlier one, and Connect.login receives
   * the login notifier together with it.
   */
  public void loginSuccessed(Activity activity, String uid, String userName, String token)
  {
    Log.d(this.logTag, "login successed");
    this.userInfo = new UserInfo();
    this.userInfo.setUID(uid);
    this.userInfo.setUserName(userName);
    this.userInfo.setToken(token);
    Connect.getInstance().login(activity, this.userInfo, QuickSDK.getInstance().getLoginNotifier());
  }

  @Override
  public void logout(Activity activity)
  {
    Log.d(this.logTag, "logout");

    try {
      loginListener = new HongYouLoginListener(activity);
      SDKPay.getInstance(activity).logout(activity,this.loginListener);
    }
    catch (Exception e)
    {
      ExCollector.reportError(e, ExNode.LOGOUT);
      logoutFailed(e);
      return;
    }
  }

  public void logoutFailed(String msg)
  {
    Log.e(this.logTag, "logout failed content：" + msg);
    if (QuickSDK.getInstance().getLogoutNotifier() != null)
    {
      QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
    }
  }

  public void logoutFailed(Throwable e)
  {
    Log.e(this.logTag, "logout failed");
    SdkAdapter.printThrowableInfo(e);
    if (QuickSDK.getInstance().getLogoutNotifier() != null)
    {
      QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
    }
  }

  public void logoutSuccessed()
  {
    Log.d(this.logTag, "logout successed");
    // Cleared before the notifier runs, so a listener that calls getUserInfo already sees null.
    this.userInfo = null;
    if (QuickSDK.getInstance().getLogoutNotifier() != null)
      QuickSDK.getInstance().getLogoutNotifier().onSuccess();
  }

  @Override
  public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole)
  {
    Log.d(this.logTag, "setGameRoleInfo");

    // Must come first, because every role field below is read back from CheckGameRoleInfo.
    CheckGameRoleInfo.setGameRoleInfo(roleInfo);
    String appid = AppConfig.getInstance().getConfigValue("appid");
    // createRole and enterGame both run on every call, whatever the value of isCreateRole.
    SDKPay.getInstance(activity).createRole(appid, CheckGameRoleInfo.getGameRoleID());

//    设置角色信息
    RoleBean roleBean = new RoleBean();
    roleBean.setRoleId(CheckGameRoleInfo.getGameRoleID());
    roleBean.setRoleName(CheckGameRoleInfo.getGameRoleName());
    roleBean.setServerId(CheckGameRoleInfo.getServerID());
    roleBean.setServerName(CheckGameRoleInfo.getServerName());
    SDKPay.getInstance(activity).enterGame(activity,roleBean);
  }

  public void switchAccountCanceled()
  {
    Log.d(this.logTag, "switchAccount canceled");
    if (QuickSDK.getInstance().getSwitchAccountNotifier() != null)
      QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
  }

  public void switchAccountFailed(String msg)
  {
    Log.e(this.logTag, "switchAccount failed content：" + msg);
    if (QuickSDK.getInstance().getSwitchAccountNotifier() != null)
    {
      QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg == null ? "" : msg, "");
    }
  }

  /**
   * Same path as loginSuccessed, except that Connect.login receives the switch-account notifier.
   */
  public void switchAccountSuccessed(Activity activity, String uid, String userName, String token)
  {
    Log.d(this.logTag, "switchAccount successed");
    this.userInfo = new UserInfo();
    this.userInfo.setUID(uid);
    this.userInfo.setUserName(userName);
    this.userInfo.setToken(token);
    Connect.getInstance().login(activity, this.userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
  }

  /**
   * The JVM creates the instance on the first getInstance call, when this class is loaded.
   */
  private static class AdapterHolder
  {
    static UserAdapter instance = new UserAdapter();
  }
}
