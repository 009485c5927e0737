// Stand-in for the Niagara framework: the root component of the station.
package javax.baja.sys;

public class BStation extends BComponent
{
}
