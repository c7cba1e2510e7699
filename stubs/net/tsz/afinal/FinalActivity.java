// Stand-in for the afinal library's FinalActivity: binds @ViewInject fields to their views and click handlers.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView(this);
	}

	public static void initInjectedView(Activity activity) {
		initInjectedView(activity, activity.getWindow().getDecorView());
	}

	/** Sets each @ViewInject field of owner to sourceView.findViewById(id) and wires its click method. */
	public static void initInjectedView(Object owner, View sourceView) {
		// Fields of superclasses are bound too, up to the first android. or java. class, while
		// afinal reads only the fields declared by the owner's own class.
		for (Class<?> c = owner.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null)
					continue;
				View view = sourceView.findViewById(inject.id());
				try {
					field.setAccessible(true);
					field.set(owner, view);
				} catch (Exception e) {
					throw new RuntimeException("cannot bind " + c.getName() + "." + field.getName(), e);
				}
				if (view != null && inject.click().length() > 0)
					view.setOnClickListener(new MethodClickListener(owner, inject.click()));
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}

	/** Calls the named method of the owner, preferring the form that takes the clicked View. */
	private static class MethodClickListener implements View.OnClickListener {
		private final Object owner;
		private final String methodName;

		MethodClickListener(Object owner, String methodName) {
			this.owner = owner;
			this.methodName = methodName;
		}

		@Override
		public void onClick(View v) {
			Method noArg = null;
			for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
				for (Method m : c.getDeclaredMethods()) {
					if (!m.getName().equals(methodName))
						continue;
					Class<?>[] params = m.getParameterTypes();
					if (params.length == 1 && params[0] == View.class) {
						invoke(m, v);
						return;
					}
					if (params.length == 0 && noArg == null)
						noArg = m;
				}
			}
			// A method with no parameters is called when none takes a View, while afinal looks up
			// only the method that takes the clicked View.
			if (noArg == null)
				throw new RuntimeException("no method " + methodName + " in " + owner.getClass().getName());
			invoke(noArg);
		}

		private void invoke(Method m, Object... args) {
			try {
				m.setAccessible(true);
				m.invoke(owner, args);
			} catch (java.lang.reflect.InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				if (cause instanceof Error)
					throw (Error) cause;
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
