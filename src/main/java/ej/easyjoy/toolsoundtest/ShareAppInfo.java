/*
 * A plain holder for an app's name, package, launcher class name and icon, filled and read through
 * getters and setters.
 */
package ej.easyjoy.toolsoundtest;

import android.graphics.drawable.Drawable;

public class ShareAppInfo {
  private String appName;
  private String pkgName;
  private String appLauncherClassName;
  private Drawable appIcon;

  public Drawable getAppIcon() {
    return this.appIcon;
  }

  public String getAppLauncherClassName() {
    return this.appLauncherClassName;
  }

  public String getAppName() {
    return this.appName;
  }

  public String getPkgName() {
    return this.pkgName;
  }

  public void setAppIcon(Drawable appIcon) {
    this.appIcon = appIcon;
  }

  public void setAppLauncherClassName(String appLauncherClassName) {
    this.appLauncherClassName = appLauncherClassName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setPkgName(String pkgName) {
    this.pkgName = pkgName;
  }

  /**
   * Joins name, package and launcher class with commas, leaving out the icon; an unset field
   * prints as null.
   */
  @Override
  public String toString() {
    return this.appName + "," + this.pkgName + "," + this.appLauncherClassName;
  }
}
