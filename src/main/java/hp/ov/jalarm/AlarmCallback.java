package hp.ov.jalarm;

/**
 * What an AlarmAction may ask of the event browser that runs it.
 */
interface AlarmCallback
{
    String[] getSelectionList();

    String getCategoryString();

    ReadConfig getReadConfig();
}
