package com.tm3.erp.client.report.barcode;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The bundle's activator. Under OSGi the log is the platform log of this bundle. BIRT's
 * class-path runtime starts no activator and has no platform log, so there getDefault() makes
 * one and its log goes to java.util.logging, the log that runtime itself writes to.
 */
public class Activator implements BundleActivator
{
	public static final String PLUGIN_ID = "com.tm3.erp.client.report.barcode"; //$NON-NLS-1$

	private static Activator plugin;

	private Bundle bundle;

	private final ILog classPathLog = new ILog()
	{
		private final Logger logger = Logger.getLogger(PLUGIN_ID);
		private final Set<ILogListener> listeners = new CopyOnWriteArraySet<ILogListener>();

		public void log(IStatus status)
		{
			Level level = status.matches(IStatus.ERROR) ? Level.SEVERE
					: status.matches(IStatus.WARNING) ? Level.WARNING : Level.INFO;
			logger.log(level, status.getMessage(), status.getException());
			for (ILogListener listener : listeners)
			{
				listener.logging(status, PLUGIN_ID);
			}
		}

		public Bundle getBundle()
		{
			return null;
		}

		public void addLogListener(ILogListener listener)
		{
			listeners.add(listener);
		}

		public void removeLogListener(ILogListener listener)
		{
			listeners.remove(listener);
		}
	};

	public void start(BundleContext context) throws Exception
	{
		bundle = context.getBundle();
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception
	{
		plugin = null;
		bundle = null;
	}

	/**
	 * The started activator, or in the class-path runtime one made on first use.
	 */
	public static synchronized Activator getDefault()
	{
		if (plugin == null)
		{
			plugin = new Activator();
		}
		return plugin;
	}

	public ILog getLog()
	{
		return bundle != null ? Platform.getLog(bundle) : classPathLog;
	}
}
