/*
 * Wraps a GameRoleInfo so that each getter returns a default instead of null or an empty string,
 * and logs an error when it does. Balance, role id, level, server id and vip level default to "0";
 * role name, party name and server name default to "".
 */
package com.belvara.apiadapter.vivo;

import android.util.Log;

import com.belvara.entity.GameRoleInfo;

public class CheckedGameRoleInfo
{
  /**
   * Static, so all instances share it. Each construction with an info replaces it for every
   * instance, and the no-argument constructor reuses whatever was set before. It must be set
   * before any getter is called.
   */
  private static GameRoleInfo gameRoleInfo = null;
  private String logTag;
  
  public CheckedGameRoleInfo()
  {
    // Copies the tag once at construction, so later changes to ActivityAdapter.logTag do not reach
    // this instance.
    this.logTag = ActivityAdapter.logTag;
  }
  
  public CheckedGameRoleInfo(GameRoleInfo info)
  {
    this.logTag = ActivityAdapter.logTag;
    gameRoleInfo = info;
  }
  
  public String getGameBalance()
  {
    String str = gameRoleInfo.getGameBalance();
    if ((str == null) || ("".equals(str)))
    {
      Log.e(this.logTag, "gameBalance is empty");
      return "0";
    }
    return str;
  }
  
  public String getGameRoleID()
  {
    String str = gameRoleInfo.getGameRoleID();
    if ((str == null) || ("".equals(str)))
    {
      Log.e(this.logTag, "gameRoleID is empty");
      return "0";
    }
    return str;
  }
  
  public String getGameRoleLevel()
  {
    String str = gameRoleInfo.getGameRoleLevel();
    if ((str == null) || ("".equals(str)))
    {
      Log.e(this.logTag, "gameRoleLevel is empty");
      return "0";
    }
    return str;
  }
  
  public String getGameRoleName()
  {
    String str = gameRoleInfo.getGameRoleName();
    if ((str == null) || ("".equals(str)))
    {
      Log.e(this.logTag, "gameRoleName is empty");
      return "";
    }
    return str;
  }
  
  public String getPartyName()
  {
    String str = gameRoleInfo.getPartyName();
    if ((str == null) || ("".equals(str)))
    {
      Log.e(this.logTag, "partyName is empty");
      return "";
    }
    return str;
  }
  
  public String getServerID()
  {
    String str = gameRoleInfo.getServerID();
    if ((str == null) || ("".equals(str)))
    {
      Log.e(this.logTag, "serverID is empty");
      return "0";
    }
    return str;
  }
  
  public String getServerName()
  {
    String str = gameRoleInfo.getServerName();
    if ((str == null) || ("".equals(str)))
    {
      Log.e(this.logTag, "serverName is empty");
      return "";
    }
    return str;
  }
  
  public String getVipLevel()
  {
    String str = gameRoleInfo.getVipLevel();
    if ((str == null) || ("".equals(str)))
    {
      Log.e(this.logTag, "vipLevel is empty");
      return "0";
    }
    return str;
  }
}
