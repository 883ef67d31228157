/*
 * Holds one view attribute parsed from XML and later sets it on a view through reflection.
 * readAttributes reads a styled attribute set, takes a property name and one typed value from it,
 * and stores a ViewAttribute in the caller's map under that name. applyAttributes walks such a map
 * and, for each entry, looks up a public setter on the view's class whose parameter type matches
 * the stored kind, then invokes it. The type code goes through ResourceStatusMapper.ordinalOf to
 * pick which value field setValue fills and which setter signature applyAttributes looks for, so
 * both switches share one case numbering.
 */
package app.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;

import androidx.appcompat.widget.p1_2;

import app.enums.ResourceStatusMapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class ViewAttribute {
    public String name;
    /**
     * Type code as set by readAttributes; it is always mapped through
     * ResourceStatusMapper.ordinalOf before being used as a case.
     */
    public int type;
    public int intValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public boolean boolValue;
    /**
     * When true, the name is already a full method name and is invoked as is; when false,
     * applyAttributes builds the method name from it together with "set".
     */
    public boolean fullName = false;

    public ViewAttribute(String str, int type, Object obj, boolean fullName) {
        this.name = str;
        this.type = type;
        this.fullName = fullName;
        setValue(obj);
    }

    /**
     * Copies name and type but not fullName, so the copy keeps the default false.
     */
    public ViewAttribute(ViewAttribute viewAttribute, Object obj) {
        this.name = viewAttribute.name;
        this.type = viewAttribute.type;
        setValue(obj);
    }

    /**
     * Only the field for the current case is written; the others keep their old or default values.
     * The object must have the type the case casts to, e.g. a Float given where the case expects
     * an Integer throws ClassCastException.
     */
    public final void setValue(Object obj) {
        switch (ResourceStatusMapper.ordinalOf(this.type)) {
            case 0:
            case 7:
                this.intValue = ((Integer) obj).intValue();
                break;
            case 1:
                this.floatValue = ((Float) obj).floatValue();
                break;
            case 2:
            case 3:
                this.colorValue = ((Integer) obj).intValue();
                break;
            case 4:
                this.stringValue = (String) obj;
                break;
            case 5:
                this.boolValue = ((Boolean) obj).booleanValue();
                break;
            case 6:
                this.floatValue = ((Float) obj).floatValue();
                break;
            default:
                break;
        }
    }

    /**
     * Adds at most one entry to map per call. Each index found updates either the name or the
     * pending value and type code, so if several value indexes occur, the last one in iteration
     * order wins. Nothing is added unless both a name and a value were found.
     */
    public static void readAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap<String, ViewAttribute> map) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableIds.attributeStyleable);
        int indexCount = obtainStyledAttributes.getIndexCount();
        int i = 0;
        String str = null;
        Object obj = null;
        boolean z = false;
        for (int i2 = 0; i2 < indexCount; i2++) {
            int index = obtainStyledAttributes.getIndex(i2);
            // Index 0 holds a short property name whose first letter is upper-cased, e.g. "alpha"
            // becomes "Alpha"; an empty string stays empty.
            if (index == 0) {
                String string = obtainStyledAttributes.getString(index);
                if (string == null || string.length() <= 0) {
                    str = string;
                } else {
                    str = string.substring(1);
                    str = Character.toUpperCase(string.charAt(0)) + str;
                }
            } else if (index == 10) {
                str = obtainStyledAttributes.getString(index);
                z = true;
            } else if (index == 1) {
                obj = Boolean.valueOf(obtainStyledAttributes.getBoolean(index, false));
                i = 6;
            } else if (index == 3) {
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                i = 3;
            } else if (index == 2) {
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                i = 4;
            } else if (index == 7) {
                // The value from getDimension is passed to applyDimension with unit 1 (dip), so it
                // is multiplied by the screen density: 10 at density 2 becomes 20.
                obj = Float.valueOf(TypedValue.applyDimension(1, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                i = 7;
            } else if (index == 4) {
                obj = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
                i = 7;
            } else if (index == 5) {
                obj = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
                i = 2;
            } else if (index == 6) {
                obj = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
                i = 1;
            } else if (index == 9) {
                obj = obtainStyledAttributes.getString(index);
                i = 5;
            } else if (index == 8) {
                // Prefers a resource reference; if the attribute is not one, its plain int is
                // used, and -1 remains when neither is present.
                int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = obtainStyledAttributes.getInt(index, -1);
                }
                obj = Integer.valueOf(resourceId);
                i = 8;
            }
        }
        // An existing entry with the same name is replaced.
        if (!(str == null || obj == null)) {
            map.put(str, new ViewAttribute(str, i, obj, z));
        }
        obtainStyledAttributes.recycle();
    }

    public static void applyAttributes(View view, HashMap<String, ViewAttribute> map) {
        // getMethod finds only public methods, inherited ones included, and its parameter types
        // must match exactly, e.g. int rather than Integer.
        Class<?> cls = view.getClass();
        for (String str : map.keySet()) {
            ViewAttribute viewAttribute = map.get(str);
            if (!viewAttribute.fullName) {
                // Reassigning the loop variable changes only the method name looked up, not the
                // map key.
                str = p1_2.c("set", str);
            }
            try {
                switch (ResourceStatusMapper.ordinalOf(viewAttribute.type)) {
                    case 0:
                        cls.getMethod(str, Integer.TYPE).invoke(view, Integer.valueOf(viewAttribute.intValue));
                        break;
                    case 1:
                        cls.getMethod(str, Float.TYPE).invoke(view, Float.valueOf(viewAttribute.floatValue));
                        break;
                    case 2:
                        cls.getMethod(str, Integer.TYPE).invoke(view, Integer.valueOf(viewAttribute.colorValue));
                        break;
                    case 3:
                        // Wraps the stored color in a new ColorDrawable, for setters that take a
                        // Drawable.
                        Method method = cls.getMethod(str, Drawable.class);
                        ColorDrawable colorDrawable = new ColorDrawable();
                        colorDrawable.setColor(viewAttribute.colorValue);
                        method.invoke(view, colorDrawable);
                        break;
                    case 4:
                        cls.getMethod(str, CharSequence.class).invoke(view, viewAttribute.stringValue);
                        break;
                    case 5:
                        cls.getMethod(str, Boolean.TYPE).invoke(view, Boolean.valueOf(viewAttribute.boolValue));
                        break;
                    case 6:
                        cls.getMethod(str, Float.TYPE).invoke(view, Float.valueOf(viewAttribute.floatValue));
                        break;
                    case 7:
                        cls.getMethod(str, Integer.TYPE).invoke(view, Integer.valueOf(viewAttribute.intValue));
                        break;
                    default:
                        break;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        }
    }
}
