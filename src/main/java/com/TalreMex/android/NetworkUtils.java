package com.TalreMex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;
import com.lordevex.wsMobile.responses.GetApplicativeConfigurationsResult;
import com.lordevex.wsMobile.responses.Label;
import com.lordevex.wsMobile.responses.InformationResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * Utilidades de las redes
 * 
 *
 */
public final class NetworkUtils {

	/**
	 * Id de los layouts de las pantallas
	 */
	public final static Integer[] layoutIds = new Integer[] {
		R.layout.tae3,                  
		R.layout.pago_de_servicios4,
		R.layout.reportes,
		R.layout.otros_servicios,       
		R.layout.ticket_recovery,
		R.layout.traspasos};
	
	/**
	 * Read by getLabel; while null, every lookup returns null.
	 */
	public static InformationResponse labelResponse;
	
	/**
	 * Configuraciones de la aplicación
	 */
	public static List<GetApplicativeConfigurationsResult> applicativeConfigs;
	
	public static HashMap<Integer, List<ProductsDicValue>> productsDic;
	
	public static String userPassword;
	
	public static String userLogin;
	
	/**
	 * Dialogo
	 */
	public static AlertDialog alertDialog;

	/**
	 * Obtiene el mac del celular
	 * 
	 * @param c
	 * @return String
	 */
	public static String getMacAddress(Context c)
	{
		// Returns Labels.Empty on any failure; callers compare against that value.
		String macAddress = Labels.Empty.getValue();
		
		try {
			final WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);  

			final WifiInfo wifiInfo = wifiManager.getConnectionInfo();  

			// A null value means Wi-Fi is off, so the user is warned.
			macAddress = wifiInfo.getMacAddress();

			final ConnectivityManager connectivityManager = (ConnectivityManager)  
			c.getSystemService(Context.CONNECTIVITY_SERVICE);  

			connectivityManager.getActiveNetworkInfo();  
			
			if(macAddress == null)
			{
				showMessageDialog(Labels.Wifi_Disable.getValue(), Labels.Wifi_Disable_Title.getValue(), c);
				
				macAddress = Labels.Empty.getValue();
			}
		} catch (Exception e) {
				macAddress = Labels.Empty.getValue();
		}
		
		return macAddress;
	}
	
	/**
	 * Obtiene una etiqueta a partir de su llave
	 * 
	 * @param key
	 * @return String
	 */
	public static String getLabel(String key){
		
		// Returns the first label whose name matches, or null when there is no response or no
		// match.
		if(labelResponse != null && labelResponse.labels != null){
			for (Label label : labelResponse.labels) {
				if(label.getLabelName().equals(key))
				{
					return label.getLabelValue();
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Muestra un mini mensaje emergente
	 * 
	 * @param text
	 * @param c
	 */
	public static void showToast(CharSequence text, Context c) {  
		Toast toast = Toast.makeText(c, text, Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Muestra un cuadro de dialogo con el titulo y el texto 
	 * proporcionados 
	 * 
	 * @param text
	 * @param title
	 * @param c
	 */
	public static void showMessageDialog(String text, String title, Context c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(text).setTitle(title);
		// The dialog cannot be dismissed with Back; the OK button cancels it.
		builder.setCancelable(false).setPositiveButton(Labels.AndroidOk.getValue(), new DialogCancelClickListener());
		// Only the most recently shown dialog is kept here.
		alertDialog = builder.create();
		alertDialog.show();
	}
	
	/**
	 * Obtiene el IMEI del dispositivo
	 * 
	 * @param c
	 * @return String
	 */
	public static String getImei(Context c)
	{
		try {
			
			NetworkInfo info = ((ConnectivityManager) c.getSystemService(
					Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			
			// Wi-Fi returns the raw device id, mobile returns it prefixed with "android_", and any
			// other type returns empty. With no active network info the call throws, so the catch
			// shows the IMEI dialog.
			if(info.getTypeName().toString().toLowerCase().equals("wifi") ||
			   info.getTypeName().toUpperCase().equals("WIFI"))
			{
				TelephonyManager telephonyManager =
			    		((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE));
				
				return telephonyManager.getDeviceId();
			}
			else if(info.getTypeName().toString().toLowerCase().equals("mobile") ||
			   		info.getTypeName().toString().toUpperCase().equals("MOBILE"))
			{
				TelephonyManager telephonyManager =
			    		((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE));

			    return "android_" + telephonyManager.getDeviceId();
			}
			else
			{
				return Labels.Empty.getValue();
			}
		} 
		catch (Exception e) {
		
			showMessageDialog(Labels.Imei_Not_Available.getValue(), Labels.Imei_Not_Available_Title.getValue(), c);
			
			return Labels.Empty.getValue();
		}
	}
	
	/**
	 * Obtiene la IP de la conexión wifi
	 * 
	 * @param c
	 * @return String
	 */
	public static String getIpAddress(Context c) {  
	    
		String ipAddress = Labels.Empty.getValue();
		
		try {
			final WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);  

			ipAddress = String.format("%d.%d.%d.%d",
				(wifiManager.getConnectionInfo().getIpAddress() & 0xff),
				(wifiManager.getConnectionInfo().getIpAddress() >> 8 & 0xff),
				(wifiManager.getConnectionInfo().getIpAddress() >> 16 & 0xff),
				(wifiManager.getConnectionInfo().getIpAddress() >> 24 & 0xff));
			
			// Without a Wi-Fi address the lookup gives 0.0.0.0.
			if(ipAddress.startsWith(Labels.EmptyIP.getValue()))
			{
				showMessageDialog(Labels.Wifi_Disable.getValue(), Labels.Wifi_Disable_Title.getValue(), c);
				
				ipAddress = Labels.Empty.getValue();
			}
		
		}catch(Exception e){
			ipAddress = Labels.Empty.getValue();
		}

		return ipAddress; 
	}
	
	/**
	 * Verifica que exista conexión de cualquier
	 * tipo
	 * 
	 * @param c
	 * @return	boolean
	 */
	public static boolean isNetworkConnected(Context c)
	{
		try {
			NetworkInfo networkInfo = ((ConnectivityManager) c.getSystemService(
					Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			
			// Any connected network type counts; a missing service or any exception yields false.
			if(networkInfo != null && networkInfo.isConnected()){
				return true;
			}
			
			return false;  
		} catch (Exception e) {
			return false;
		}
	}
}
