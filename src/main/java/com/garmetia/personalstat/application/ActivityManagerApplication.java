/*
 * Application base that keeps live activities in a list so they can all be finished together,
 * after which the process exits with status 0. Activities must call registerActivity and
 * unregisterActivity themselves. getInstance returns a static instance, constructing one on its
 * first call. sessionCount is a public static counter that starts at 0.
 */
package com.garmetia.personalstat.application;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityManagerApplication extends Application
{
  private List activities = new LinkedList();
  private static ActivityManagerApplication instance;
  public static int sessionCount = 0;
  
  public static ActivityManagerApplication getInstance()
  {
    if (instance == null) {
      instance = new ActivityManagerApplication();
    }
    return instance;
  }
  
  public final void registerActivity(Activity activity)
  {
    activities.add(activity);
  }
  
  public final void unregisterActivity(Activity activity)
  {
    activities.remove(activity);
  }
  
  public final void finishAllActivities()
  {
    Iterator iterator = activities.iterator();
    while (iterator.hasNext())
    {
      Activity activity = (Activity)iterator.next();
      activity.finish();
    }
    System.exit(0);
  }
}
