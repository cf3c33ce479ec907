/*
 * Holds typed references to the 32 views of the uhf_create_product_fragment layout under a
 * ConstraintLayout root: buttons, a ListView, radio buttons and a RadioGroup, check boxes, edit
 * fields, nested LinearLayouts, an ImageView and text views. Both inflate overloads inflate the
 * layout and pass its root to bind, which is also the entry point for a tree that already exists.
 * bind resolves every view by id in one fixed sequence and calls the private constructor only
 * after all of them are found, so a returned instance never holds a null field; otherwise it
 * throws, naming the first id it could not find.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class UhfCreateProductFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, so a host adds or returns this object
   * rather than any of the child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button BtClear;

  @NonNull
  public final Button BtInventory;

  @NonNull
  public final ListView LvTags;

  @NonNull
  public final RadioButton RbInventoryLoop;

  @NonNull
  public final RadioButton RbInventorySingle;

  @NonNull
  public final RadioGroup RgInventory;

  @NonNull
  public final Button btSet;

  @NonNull
  public final Button btnDisable;

  @NonNull
  public final Button btnOk;

  /**
   * Bound from the id cbEPC_Tam, so the field name and the layout id are not spelled alike.
   */
  @NonNull
  public final CheckBox cbEPCTam;

  /**
   * This field is bound from the id cbFilter while cbFilter1 is bound from cb_filter; the trailing
   * 1 marks a second, separate check box, not a copy of this one.
   */
  @NonNull
  public final CheckBox cbFilter;

  @NonNull
  public final CheckBox cbFilter1;

  @NonNull
  public final CheckBox cbPhase;

  @NonNull
  public final Button endFind;

  @NonNull
  public final EditText etData;

  @NonNull
  public final EditText etLen;

  @NonNull
  public final EditText etPtr;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final LinearLayout layout12;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout llContinuous;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final RadioButton rbEPC;

  @NonNull
  public final RadioButton rbRESERVED;

  @NonNull
  public final RadioButton rbTID;

  @NonNull
  public final RadioButton rbUser;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMS;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal;

  /**
   * Stores the views in the argument order used at the end of bind; many neighbours share a type,
   * such as the filter check boxes or the run of TextViews at the end, so swapping two arguments
   * would still compile yet put a view in the wrong field.
   */
  private UhfCreateProductFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button BtClear, @NonNull Button BtInventory, @NonNull ListView LvTags,
      @NonNull RadioButton RbInventoryLoop, @NonNull RadioButton RbInventorySingle,
      @NonNull RadioGroup RgInventory, @NonNull Button btSet, @NonNull Button btnDisable,
      @NonNull Button btnOk, @NonNull CheckBox cbEPCTam, @NonNull CheckBox cbFilter,
      @NonNull CheckBox cbFilter1, @NonNull CheckBox cbPhase, @NonNull Button endFind,
      @NonNull EditText etData, @NonNull EditText etLen, @NonNull EditText etPtr,
      @NonNull EditText etTime, @NonNull LinearLayout layout12, @NonNull LinearLayout layout4,
      @NonNull LinearLayout layoutFilter, @NonNull LinearLayout llContinuous,
      @NonNull ImageView loadingGif, @NonNull RadioButton rbEPC, @NonNull RadioButton rbRESERVED,
      @NonNull RadioButton rbTID, @NonNull RadioButton rbUser, @NonNull TextView tvContinuous,
      @NonNull TextView tvCount, @NonNull TextView tvMS, @NonNull TextView tvTime,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.BtClear = BtClear;
    this.BtInventory = BtInventory;
    this.LvTags = LvTags;
    this.RbInventoryLoop = RbInventoryLoop;
    this.RbInventorySingle = RbInventorySingle;
    this.RgInventory = RgInventory;
    this.btSet = btSet;
    this.btnDisable = btnDisable;
    this.btnOk = btnOk;
    this.cbEPCTam = cbEPCTam;
    this.cbFilter = cbFilter;
    this.cbFilter1 = cbFilter1;
    this.cbPhase = cbPhase;
    this.endFind = endFind;
    this.etData = etData;
    this.etLen = etLen;
    this.etPtr = etPtr;
    this.etTime = etTime;
    this.layout12 = layout12;
    this.layout4 = layout4;
    this.layoutFilter = layoutFilter;
    this.llContinuous = llContinuous;
    this.loadingGif = loadingGif;
    this.rbEPC = rbEPC;
    this.rbRESERVED = rbRESERVED;
    this.rbTID = rbTID;
    this.rbUser = rbUser;
    this.tvContinuous = tvContinuous;
    this.tvCount = tvCount;
    this.tvMS = tvMS;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UhfCreateProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout parameters for the root, and the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UhfCreateProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; the attach step below calls addView on it,
    // so it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uhf_create_product_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UhfCreateProductFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first and leaves the block on null, so on exit id names the first
    // missing view and the views after it are not searched; for example, if BtClear and
    // BtInventory exist but LvTags does not, the exception reports the LvTags id.
    missingId: {
      id = R.id.BtClear;
      // findChildViewById hands back its result as the declared type without checking, so a view
      // that has this id but a different class fails with ClassCastException on this assignment
      // instead of being reported as missing.
      Button BtClear = ViewBindings.findChildViewById(rootView, id);
      if (BtClear == null) {
        break missingId;
      }

      id = R.id.BtInventory;
      Button BtInventory = ViewBindings.findChildViewById(rootView, id);
      if (BtInventory == null) {
        break missingId;
      }

      id = R.id.LvTags;
      ListView LvTags = ViewBindings.findChildViewById(rootView, id);
      if (LvTags == null) {
        break missingId;
      }

      id = R.id.RbInventoryLoop;
      RadioButton RbInventoryLoop = ViewBindings.findChildViewById(rootView, id);
      if (RbInventoryLoop == null) {
        break missingId;
      }

      id = R.id.RbInventorySingle;
      RadioButton RbInventorySingle = ViewBindings.findChildViewById(rootView, id);
      if (RbInventorySingle == null) {
        break missingId;
      }

      id = R.id.RgInventory;
      RadioGroup RgInventory = ViewBindings.findChildViewById(rootView, id);
      if (RgInventory == null) {
        break missingId;
      }

      id = R.id.btSet;
      Button btSet = ViewBindings.findChildViewById(rootView, id);
      if (btSet == null) {
        break missingId;
      }

      id = R.id.btnDisable;
      Button btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cbEPC_Tam;
      CheckBox cbEPCTam = ViewBindings.findChildViewById(rootView, id);
      if (cbEPCTam == null) {
        break missingId;
      }

      id = R.id.cbFilter;
      CheckBox cbFilter = ViewBindings.findChildViewById(rootView, id);
      if (cbFilter == null) {
        break missingId;
      }

      // Looks up cb_filter for cbFilter1, straight after the differently spelled cbFilter above.
      id = R.id.cb_filter;
      CheckBox cbFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (cbFilter1 == null) {
        break missingId;
      }

      id = R.id.cbPhase;
      CheckBox cbPhase = ViewBindings.findChildViewById(rootView, id);
      if (cbPhase == null) {
        break missingId;
      }

      // Ids with underscores, such as end_find here and tv_count and tv_total below, map to
      // camel-case field names.
      id = R.id.end_find;
      Button endFind = ViewBindings.findChildViewById(rootView, id);
      if (endFind == null) {
        break missingId;
      }

      id = R.id.etData;
      EditText etData = ViewBindings.findChildViewById(rootView, id);
      if (etData == null) {
        break missingId;
      }

      id = R.id.etLen;
      EditText etLen = ViewBindings.findChildViewById(rootView, id);
      if (etLen == null) {
        break missingId;
      }

      id = R.id.etPtr;
      EditText etPtr = ViewBindings.findChildViewById(rootView, id);
      if (etPtr == null) {
        break missingId;
      }

      id = R.id.etTime;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.layout12;
      LinearLayout layout12 = ViewBindings.findChildViewById(rootView, id);
      if (layout12 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.llContinuous;
      LinearLayout llContinuous = ViewBindings.findChildViewById(rootView, id);
      if (llContinuous == null) {
        break missingId;
      }

      id = R.id.loading_gif;
      ImageView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.rbEPC;
      RadioButton rbEPC = ViewBindings.findChildViewById(rootView, id);
      if (rbEPC == null) {
        break missingId;
      }

      id = R.id.rbRESERVED;
      RadioButton rbRESERVED = ViewBindings.findChildViewById(rootView, id);
      if (rbRESERVED == null) {
        break missingId;
      }

      id = R.id.rbTID;
      RadioButton rbTID = ViewBindings.findChildViewById(rootView, id);
      if (rbTID == null) {
        break missingId;
      }

      id = R.id.rbUser;
      RadioButton rbUser = ViewBindings.findChildViewById(rootView, id);
      if (rbUser == null) {
        break missingId;
      }

      id = R.id.tvContinuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMS;
      TextView tvMS = ViewBindings.findChildViewById(rootView, id);
      if (tvMS == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Last of the 32 lookups; getting past it means every constructor argument is non-null.
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and the arguments follow the
      // constructor's parameter order exactly.
      return new UhfCreateProductFragmentBinding((ConstraintLayout) rootView, BtClear, BtInventory,
          LvTags, RbInventoryLoop, RbInventorySingle, RgInventory, btSet, btnDisable, btnOk,
          cbEPCTam, cbFilter, cbFilter1, cbPhase, endFind, etData, etLen, etPtr, etTime, layout12,
          layout4, layoutFilter, llContinuous, loadingGif, rbEPC, rbRESERVED, rbTID, rbUser,
          tvContinuous, tvCount, tvMS, tvTime, tvTotal);
    }
    // getResourceName turns the failing id into its package:type/entry form, so in the LvTags
    // example the message ends with id/LvTags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
