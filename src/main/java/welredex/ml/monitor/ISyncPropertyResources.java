package welredex.ml.monitor;

/*
 * ISyncPropertyResources marks the users of the SyncPropertyResources keys.
 */

interface ISyncPropertyResources
{
}
