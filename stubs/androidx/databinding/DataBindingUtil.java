// Stand-in for the data binding runtime (no registry here serves it): binds a layout with
// <package>.databinding.<LayoutName>Binding.bind(View).
package androidx.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        Resources res = inflater.getContext().getResources();
        StringBuilder nome = new StringBuilder(res.getResourcePackageName(layoutId)).append(".databinding.");
        for (String parte : res.getResourceEntryName(layoutId).split("_")) {
            nome.append(Character.toUpperCase(parte.charAt(0))).append(parte.substring(1));
        }
        try {
            // Finds the binding class by reflection from the layout name, for example my_layout
            // giving MyLayoutBinding, unlike the library, which asks its generated mapper.
            return (T) Class.forName(nome + "Binding").getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
