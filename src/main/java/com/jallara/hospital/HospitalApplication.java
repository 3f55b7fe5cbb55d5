/*
 * Keeps a static reference to the running Application once onCreate runs, and requests garbage
 * collection when memory is low.
 */
package com.jallara.hospital;

import android.app.Application;

public class HospitalApplication extends Application{
	public static HospitalApplication application = null;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		application = this;
	}
	
	 @Override
	  public void onLowMemory()
	  {
	    super.onLowMemory();
	    System.gc();
	  }
}
