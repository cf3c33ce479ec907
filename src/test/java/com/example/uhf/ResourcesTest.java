/*
 * Checks that the committed R classes of the app, cardview and recyclerview give the same ids the
 * compiled resources resolve by name, and that every binding class found in the databinding source
 * directory inflates its layout under the app theme.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/** The compiled resources against the committed R files and the binding classes. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Resource types whose R fields are not compared; the loop skips nested classes with these
     * simple names.
     */
    private static final Set<String> UNPINNED = Set.of("attr", "anim", "styleable");

    @Test
    public void committedIdsNameTheSameResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> r : new Class<?>[] {R.class, androidx.cardview.R.class, androidx.recyclerview.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                if (UNPINNED.contains(type.getSimpleName())) {
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    // getIdentifier returns 0 for a name the app package does not define, and
                    // those fields are skipped rather than failing.
                    int byName = res.getIdentifier(field.getName(), type.getSimpleName(), "com.example.uhf");
                    if (byName != 0) {
                        assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), byName);
                        checked++;
                    }
                }
            }
        }
        // Guards against the loop passing while comparing almost nothing.
        assertTrue("only " + checked + " ids checked", checked > 400);
        // The style's R field uses an underscore where the resource name has a dot.
        assertEquals("Theme.WareHouse_RFID", res.getResourceEntryName(R.style.Theme_WareHouse_RFID));
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Layouts are inflated in a context themed with the app theme, so theme attributes they
        // use can resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_WareHouse_RFID);
        LayoutInflater inflater = LayoutInflater.from(context);
        File dir = new File("src/main/java/com/example/uhf/databinding");
        String[] names = dir.list();
        assertNotNull(names);
        for (String name : names) {
            // Each source file name minus .java is taken as a binding class; its static inflate is
            // called with a parent it does not attach to.
            Class<?> type = Class.forName("com.example.uhf.databinding." + name.replace(".java", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
            assertNotNull(name, binding.getRoot());
        }
        assertEquals(27, names.length);
    }
}
