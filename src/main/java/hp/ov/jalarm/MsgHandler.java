package hp.ov.jalarm;

/**
 * Message texts by id. No catalogue ships, so the English text given is returned.
 */
class MsgHandler
{
    public static String getString(int id, String text)
    {
	return text;
    }
}
