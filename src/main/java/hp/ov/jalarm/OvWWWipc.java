/*
 * Protocol codes travel as their decimal strings. getName is used only for debug lines: it names
 * the known codes and gives "UNKNOWN(n)" for any other. EventBrowser sends 30 and 6 and compares
 * incoming first tokens with 31 and 7.
 */
package hp.ov.jalarm;

/**
 * Message codes of the alarm server protocol: the code as sent, and its name for debug lines.
 */
class OvWWWipc
{
    /**
     * For example, 30 becomes "30"; incoming first tokens must match this exact text.
     */
    public static String ipcToString(int code)
    {
	return Integer.toString(code);
    }

    public static String getName(int code)
    {
	switch (code)
	{
	    case 6: return "NOTIFY_UI_EXIT";
	    case 7: return "NOTIFY_PSI_CLOSING";
	    case 26: return "REQUEST_CATEGORY_STATUS";
	    case 27: return "RETURN_CATEGORY_STATUS";
	    case 30: return "REQUEST_EVENT_LIST";
	    case 31: return "RETURN_EVENT_LIST";
	    case 39: return "REQUEST_FILTERLIST_ITEM";
	    case 41: return "REQUEST_SPECDATA";
	    case 42: return "REQUEST_DETAILS";
	    case 43: return "RETURN_DETAILS";
	    case 44: return "REQUEST_UNACK";
	    case 45: return "REQUEST_CONTRIB";
	    case 46: return "RETURN_CONTRIB";
	    case 48: return "REQUEST_CONF_ACTIONS";
	    case 49: return "RETURN_CONF_ACTIONS";
	    case 50: return "RETURN_CONF_ONE_ACTION";
	    case 51: return "REQUEST_CATEGORY_LIST";
	    case 52: return "RETURN_CATEGORY_LIST";
	    case 60: return "NOTIFY_NEW_CLIENT";
	    // For example, code 99 reads "UNKNOWN(99)".
	    default: return "UNKNOWN(" + code + ")";
	}
    }
}
