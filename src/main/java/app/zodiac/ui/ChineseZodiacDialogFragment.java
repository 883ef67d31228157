/*
 * Shows a single Chinese zodiac in a dialog with enlarged image and text. onCreate decodes the
 * zodiac from its JSON argument and reads the language code. onCreateView puts that zodiac in a
 * one-column grid through ZodiacAdapter, then posts a task that runs after layout. That task finds
 * the cell at position 0, raises its image height and text sizes from the large-dialog resources,
 * and loads its image with Glide. The task reads zodiac, layoutManager and the fragment's
 * resources, so onCreate must have run and the fragment must still be attached when it fires.
 */
package app.zodiac.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zodiac.ZodiacAdapter;

import com.bumptech.glide.Glide;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository;
import com.velrobex.yunocalendar.widget.MonthlyChineseZodiacView;

import java.util.ArrayList;

public class ChineseZodiacDialogFragment 
extends DialogFragment 
{
  public ChineseZodiac zodiac;

  public String languageCode;

  public FrameLayout frameLayout;

  public RecyclerView recyclerView;
  public GridLayoutManager layoutManager;
  public ZodiacAdapter adapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);

    // getArguments() must be set and must hold the zodiac JSON under monthlyChineseZodiac; a
    // missing languageCode falls back to en.
    this.zodiac = ChineseZodiac.fromJson(getArguments().getString("monthlyChineseZodiac"));
    this.languageCode = getArguments().getString("languageCode", "en");
  }

  @Override
  public final View onCreateView(
    LayoutInflater inflater, 
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    View dialogView = 
    inflater.inflate(R.layout.dialog_fragment_frame_layout, container, false);
    this.frameLayout = dialogView.findViewById(R.id.frame_layout);
    this.recyclerView = dialogView.findViewById(R.id.recycler_view);

    // A one-element list in a one-column grid gives a single cell at position 0, which the posted
    // task looks up.
    ArrayList<ChineseZodiac> zodiacs = new ArrayList<>();
    zodiacs.add(this.zodiac);
    adapter = new ZodiacAdapter(requireActivity(), this.languageCode, zodiacs);
    layoutManager = new GridLayoutManager(requireActivity(), 1);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // Enlarge the single zodiac cell once it has been laid out
    recyclerView.post(new Runnable() {
      @Override
      public void run() 
      {
        // findViewByPosition returns only a child that has been laid out, and the cast needs the
        // adapter's item view to be a MonthlyChineseZodiacView; the integer resource goes straight
        // into LayoutParams.height, which is in pixels, so it is not scaled for density.
        MonthlyChineseZodiacView view = (MonthlyChineseZodiacView) layoutManager.findViewByPosition(0);
        ((LinearLayout.LayoutParams) view.getIvZodiac().getLayoutParams()).height = 
            getResources().getInteger(R.integer.large_dialog_cell_chinese_zodiac_view_width_height);
        // getDimension already returns a density-converted pixel value, so the size is set in
        // pixel units to avoid converting it a second time.
        view.getTvZodiacName().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_zodiac_name));
        // All six year views and all six age views below share one dimension, so a single resource
        // change resizes every row.
        view.getTvYear1().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvYear2().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvYear3().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvYear4().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvYear5().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvYear6().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));

        view.getTvAge1().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvAge2().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvAge3().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvAge4().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvAge5().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
        view.getTvAge6().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));

        // The two age labels use their own label dimension, separate from the year and age values.
        view.getTvLabel1().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_chinese_age_label));
        view.getTvLabel2().setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                getResources().getDimension(R.dimen.large_dialog_cell_chinese_chinese_age_label));

        // Both labels get the same localized string followed by six spaces, which adds trailing
        // room after the text.
        view.getTvLabel1().setText(getString(R.string.monthly_chinese_zodiac_age) + "      ");
        view.getTvLabel2().setText(getString(R.string.monthly_chinese_zodiac_age) + "      ");

        // Both image requests target the same view, and the placeholder one is issued first,
        // before the zodiac's own image.
        Glide.with(ChineseZodiacDialogFragment.this.requireActivity())
                .load(R.drawable.image_placeholder)
                .into(view.getIvZodiac());
        // Glide clears the earlier request on an ImageView when a new one targets it, so this
        // zodiac image replaces the placeholder load; the image is chosen by the id of the zodiac
        // decoded in onCreate.
        Glide.with(ChineseZodiacDialogFragment.this.requireActivity())
                .load(CalendarEventRepository.getZodiacImage(zodiac.getZodiacId()))
                .into(view.getIvZodiac());
      }
    });

    // The view is returned before the posted task runs, so the cell is enlarged only after its
    // first layout.
    return dialogView;
  }
}
