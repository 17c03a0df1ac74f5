package hp.ov.jalarm;

/**
 * A tool bar action of the event browser. argv holds the host, the browser id, then the uuids of
 * the selected alarms.
 */
interface AlarmAction
{
    void init(String[] argv, AlarmCallback ac);
}
