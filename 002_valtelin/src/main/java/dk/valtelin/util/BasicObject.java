package dk.valtelin.util;

/**
 * Base for the value wrappers: it copies by cloning and then calling deepCopy, and converts
 * between plain Java values and DeepCopyIntf wrappers. createDeepCopy makes a shallow clone and
 * then lets the subclass's deepCopy overwrite the copy's members, so each subclass overrides
 * deepCopy for its own fields. convertObjectToDeepCopy wraps String, Boolean, Integer and Double
 * in StringObj, BoolObj, IntObj and DoubleObj, passes DeepCopyIntf values through and wraps
 * anything else in WrapperObj; convertDeepCopyToObject maps those wrappers back.
 */
public class BasicObject implements Cloneable, DeepCopyIntf{

	//--------------------------------------------------------------------------
	
	/**
	 * Dummy metode der skal overskrives i de enkelte klasser der ikke er innre klasser.
	 *
	 */
	public void deepCopy(DeepCopyIntf target) {  }
	
	//--------------------------------------------------------------------------
	
	public DeepCopyIntf createDeepCopy(){
		
		// Any exception from cloning or from deepCopy makes the method return null instead of a
		// copy.
		try { 
			
			// Opretter en kopi
			BasicObject theCopy = (BasicObject)this.clone();
			
			// Kopierer nu medlemmerne
			this.deepCopy(theCopy);   // theCopy overskrives med sine egne data
			
			// Og slutteligt returneres
			return theCopy;
			
		} catch (Exception ex) {   
			return null;
		} // endtry
	} // createDeepCopy

	//--------------------------------------------------------------------------
	
	public Object clone() {
		
		BasicObject aClone = null;
		
		try
		{
			// Object.clone copies fields shallowly and is allowed because the class implements
			// Cloneable; an exception leaves null as the result.
			aClone = (BasicObject)super.clone();
		} catch (Exception e) {}
		return aClone;
	}
	
	//--------------------------------------------------------------------------
	
	public static Object convertDeepCopyToObject(DeepCopyIntf value) {
		
		String strRes;
		Object result = null;
		
		// null maps to null, and a wrapper type not listed below throws a RuntimeException that
		// names its class.
		if (value != null) {
			
			if (value instanceof StringObj) {
				result = new String(((StringObj)value).getValue());
			}
			else if (value instanceof BoolObj) {
				result = new Boolean(((BoolObj)value).getValue());
			}
			else if (value instanceof IntObj) {
				result = new Integer(((IntObj)value).getValue());
			}
			else if (value instanceof DoubleObj) {
				result = new Double(((DoubleObj)value).getValue());
			}
			else if (value instanceof WrapperObj) {
				result = ((WrapperObj)value).getValue();
			}
			else {
				strRes = "BasicObject.convertDeepCopyToObject: Ugyldig parameter: " + value.getClass().getName();
				throw new RuntimeException(strRes);
			} // end if

		}
		else
			result = null;

		return result;
	} // convertDeepCopyToObject
	
	//--------------------------------------------------------------------------

	public static DeepCopyIntf convertObjectToDeepCopy(Object value) {
		DeepCopyIntf result = null;
		
		if (value != null) {
			
			// Boxed values are tested before DeepCopyIntf; an object that already implements
			// DeepCopyIntf is returned as the same reference, neither wrapped nor copied.
			if (value instanceof String) {
				result = new StringObj((String)value);
			}
			else if (value instanceof Boolean) {
				result = new BoolObj(((Boolean)value).booleanValue());
			}
			else if (value instanceof Integer) {
				result = new IntObj(((Integer)value).intValue());
			}
			else if (value instanceof Double) {
				result = new DoubleObj(((Double)value).doubleValue());
			}
			else if (value instanceof DeepCopyIntf) {
				return (DeepCopyIntf)(value);
			}
			else {
				// Any other type, such as a Long or a Vector, goes into a WrapperObj.
				result = new WrapperObj(value);
			} // end if

		}
		else
			result = null;

		return result;
	} // convertObjectToDeepCopy
	
	//--------------------------------------------------------------------------
}
