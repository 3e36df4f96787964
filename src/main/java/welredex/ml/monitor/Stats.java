package welredex.ml.monitor;

/*
 * Stats marks the users of the synchronization statistics.
 */

interface Stats
{
}
