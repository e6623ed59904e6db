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
  
  public final void registerActivity(Activity paramActivity)
  {
    activities.add(paramActivity);
  }
  
  public final void unregisterActivity(Activity paramActivity)
  {
    activities.remove(paramActivity);
  }
  
  public final void finishAllActivities()
  {
    Iterator localIterator = activities.iterator();
    while (localIterator.hasNext())
    {
      Activity localActivity = (Activity)localIterator.next();
      localActivity.finish();
    }
    System.exit(0);
  }
}
