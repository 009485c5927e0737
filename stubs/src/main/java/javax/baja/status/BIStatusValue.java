// Stand-in for the Niagara framework: an object with a status and a value.
package javax.baja.status;

public interface BIStatusValue extends BIStatus
{
}
