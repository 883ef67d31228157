/*
 * Runnable that carries a type code, a target object and an int, and on run either acts on a
 * holiday fragment's recycler view or shows a toast.
 */
package app.holiday.fragment;

import android.widget.Toast;

import com.velrobex.yunolibrary.ui.base.BaseActivity;

import app.databinding.HolidayItemBindingBase;

public final class ActionRunnable implements Runnable {
   // selects which action run() performs
   public final int type;
   public final Object target;
   public final int value;

   public ActionRunnable(int value, int type, Object target) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      switch (this.type) {
         // Type 0 requires target to be a HolidayFragment, and value is handed to its recycler
         // view.
         case 0: {
            HolidayFragment fragment = (HolidayFragment)this.target;
            HolidayItemBindingBase binding = fragment.holidayBinding;
            binding.recyclerView.e0(this.value);
            return;
         }
         // Any other type casts target to BaseActivity; value is used as a string resource id, and
         // 0 is the short toast duration.
         default: {
            BaseActivity activity = (BaseActivity)this.target;
            Toast.makeText(activity, this.value, 0).show();
            return;
         }
      }
   }
}
