/*
 * Builds a device identifier string from either the platform serial or a network adapter's
 * hardware address. DeviceUniqueID_GetID picks the source by type. On the address path,
 * getMacAddress turns each network interface into a name-to-address entry, formatting bytes with
 * getMacString. getMacAddressStringOS6 then takes wlan0's address, or eth0's when wlan0 has none.
 * All three address methods write into one static StringBuilder, and each clears it before use.
 */
import android.annotation.SuppressLint;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

class DeviceUniqueID
{	
	/**
	 * Type codes compared in DeviceUniqueID_GetID; any value other than 0 or 1 returns UNKNOWN.
	 */
	private static final int TYPE_MAC_ADDRESS = 0;
	private static final int TYPE_SERIAL = 1;
	private static final int TYPE_ID_BY_TELEPHONY = 2;
	
	/**
	 * Shared scratch buffer; its contents are only valid until the next method that clears it
	 * runs.
	 */
	private static StringBuilder mStringBuilder = new StringBuilder();
	
	public DeviceUniqueID()
	{
	}

	@SuppressLint("InlinedApi")
    public static String getMacAddressStringOS6()
	{
		Map<String, String> MacaddressMap = getMacAddress();
		// Cleared only after getMacAddress returns, because that call's hex formatting also writes
		// into this buffer.
		mStringBuilder.setLength(0);
		String macString = "";
		String wifiAdpterMacAddress = "";
		String lanAdpterMacString = "";
		// A null map means interface enumeration threw, so an empty string is returned.
		if (MacaddressMap == null)
		{
			return macString;
		}
		// Prefer the Wi-Fi adapter; fall back to the wired one
		for (Entry<String, String> entry : MacaddressMap.entrySet())
		{
			String key = entry.getKey();
			// wlan0 with an address ends the search at once, but eth0 is only remembered, so Wi-Fi
			// wins whatever the map order.
			if (key.equals("wlan0"))
			{
				wifiAdpterMacAddress = entry.getValue();
				if (wifiAdpterMacAddress != null && !wifiAdpterMacAddress.isEmpty())
				{
					break;
				}
			}
			else if (key.equals("eth0"))
			{
				lanAdpterMacString = entry.getValue();
			}
		}
		
		if (wifiAdpterMacAddress != null && !wifiAdpterMacAddress.isEmpty())
		{
			mStringBuilder.append(wifiAdpterMacAddress);
		}
		else if (lanAdpterMacString != null && !lanAdpterMacString.isEmpty())
		{
			mStringBuilder.append(lanAdpterMacString);
		}
		
		macString = mStringBuilder.toString();

		return macString;
	}
	
	public static Map<String, String> getMacAddress()
	{
		Map<String, String> hashMapMacAddress = new HashMap<String, String>();
		try
		{
			List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface networkInterface : networkInterfaceList)
			{
				String nicInterfaceName = networkInterface.getName(); 
				if(nicInterfaceName == null)
                {
                    continue;
                }
				
                byte[] nicMacAddress = networkInterface.getHardwareAddress();
                // Interfaces without a hardware address are still recorded, with a null value,
                // which the caller treats the same as an empty address.
                if (nicMacAddress != null)
                {
                	hashMapMacAddress.put(nicInterfaceName, getMacString(nicMacAddress));
                }
                else
                {
                	hashMapMacAddress.put(nicInterfaceName, null);
                }
			}
		}
		catch (Exception e)
		{
			// Any exception discards the partly filled map and yields null; a null enumeration
			// also lands here, through Collections.list.
			e.printStackTrace();
			return null;
		}

		return hashMapMacAddress;
	}
	
    private static String getMacString(byte[] nicMacAddress)
    {
   	 	mStringBuilder.setLength(0);
    	for (int idx = 0; idx < nicMacAddress.length; idx++)
    	{
    		// Each byte becomes two uppercase hex digits, and a negative byte is printed unsigned;
    		// for example {0x0A, (byte)-1} gives "0A" and "FF".
    		String hexString       = String.format("%02X", nicMacAddress[idx]);
    		mStringBuilder.append(hexString);
    		// The colon goes only between bytes, so six bytes give 17 characters, such as
    		// "0A:FF:00:11:22:33".
    		if(idx < nicMacAddress.length - 1)
    		{
    			mStringBuilder.append(":");
    		}
    	}
    	
    	return mStringBuilder.toString();
    }	
	
    /**
     * Type 1 yields Build.SERIAL, type 0 yields the adapter address, which may be empty, and
     * anything else yields UNKNOWN.
     */
    public String DeviceUniqueID_GetID(int type) 
    {
    	String rtn = "UNKNOWN";
    	
    	if (type == TYPE_SERIAL)
    	{
    		rtn = Build.SERIAL;
    	}
    	else if (type == TYPE_MAC_ADDRESS)
    	{
    		rtn = getMacAddressStringOS6();
    	}
    	
	    return rtn;
    }
}
