package dk.valtelin.util;

/**
 * Copy contract: deepCopy writes this object's members into a target of the same kind, and
 * createDeepCopy returns a new copy built that way.
 */
public interface DeepCopyIntf {
	//-------------------------------------------------------------------------------
	
	public void deepCopy(DeepCopyIntf target);
	
	//-------------------------------------------------------------------------------
	
	public DeepCopyIntf createDeepCopy();
	
	//-------------------------------------------------------------------------------
}
