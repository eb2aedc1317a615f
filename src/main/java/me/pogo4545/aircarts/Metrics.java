package me.pogo4545.aircarts;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	
	URL url;
	String data;
	
	public Metrics(JavaPlugin plugin) throws IOException{
		//A bad or empty address throws
		url = new URL(plugin.getConfig().getString("metrics.url"));
		//Plug-in names need no form encoding
		data = "plugin=" + plugin.getName();
	}
	
	public void start(){
		new Timer(true).schedule(new TimerTask(){
			@Override
			public void run(){
				try {
					URLConnection c = url.openConnection();
					c.setDoOutput(true);
					c.getOutputStream().write(data.getBytes());
					c.getInputStream().close();
				} catch (IOException e) {
					//A failed report is dropped
				}
			}
		}, 0, 30 * 60 * 1000);
	}
}
