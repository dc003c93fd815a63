// Stand-in for the runtime's object wrappers (the runtime library is not served by any registry
// here): each wrapper holds one Android object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}
}
