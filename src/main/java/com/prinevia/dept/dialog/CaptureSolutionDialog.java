/*
 * Builds a modal dialog with three two-column grids of fixed option labels, each backed by its own
 * adapter that records one tapped position. A review flag from MyUtils decides whether the
 * description is shown and which text the get button uses. Tapping the get button dismisses the
 * dialog and passes the selected label from each grid to the listener. show can send the user
 * through RePopupClient instead of ever displaying the dialog.
 */
package com.prinevia.dept.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeTextView;
import com.prinevia.dept.R;
import com.prinevia.dept.adapter.CaptureSolutionAdapter;
import com.prinevia.dept.util.MyUtils;
import com.prinevia.dept.util.RePopupClient;

import java.util.ArrayList;

public class CaptureSolutionDialog {

    /**
     * Receives one label per grid, in the order of the first, second and third grid.
     */
    public interface OnListener {
        void onGet(String one, String two, String three);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private final RecyclerView rvOne;
        private final RecyclerView rvTwo;
        private final RecyclerView rvThree;
        private final ImageView ivClose;
        private final ShapeTextView stvGet;
        /**
         * Option labels are added once in the constructor and then handed to the matching adapter.
         */
        private final ArrayList<String> listOne = new ArrayList<>();
        private final ArrayList<String> listTwo = new ArrayList<>();
        private final ArrayList<String> listThree = new ArrayList<>();
        private final CaptureSolutionAdapter mAdapterOne;
        private final CaptureSolutionAdapter mAdapterTwo;
        private final CaptureSolutionAdapter mAdapterThree;

        /**
         * Stays null until setListener is called, and while null the get button only closes the
         * dialog.
         */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_capture_solution);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            // Because the dialog is not cancelable, back presses and outside taps do not close it,
            // and onClick dismisses it for the close and get views.
            setCancelable(false);

            rvOne = findViewById(R.id.rv_one);
            rvTwo = findViewById(R.id.rv_two);
            rvThree = findViewById(R.id.rv_three);
            ivClose = findViewById(R.id.iv_close);
            stvGet = findViewById(R.id.stv_get);

            View tvConsultDescription = findViewById(R.id.tv_consult_description);
            // The lookup result is checked before use. The description is visible only when the
            // review status is true, the same flag that chooses the button text below.
            if (tvConsultDescription != null) {
                tvConsultDescription.setVisibility(MyUtils.getReviewStatus() ? View.VISIBLE : View.GONE);
            }

            // Registering both views routes their clicks to onClick.
            setOnClickListener(ivClose);
            setOnClickListener(stvGet);


            if(!MyUtils.getReviewStatus()) {
                stvGet.setText("点击立即咨询");
            }else{
                stvGet.setText(MyUtils.getFormText());
            }

            listOne.add("信用卡/网贷");
            listOne.add("信用贷");
            listOne.add("以上都有");
            // Two columns means the four amount labels fill two full rows, while the three labels
            // in the first grid leave one cell alone on row two.
            rvOne.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAdapterOne = new CaptureSolutionAdapter(getContext());
            mAdapterOne.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // Each grid keeps its own selection, so a tap in one grid never changes
                    // another.
                    mAdapterOne.setSelect(position);
                }
            });
            rvOne.setAdapter(mAdapterOne);
            // Data is added after the adapter is attached, so the grid draws the labels as soon as
            // they arrive.
            mAdapterOne.addData(listOne);


            listTwo.add("5万以下");
            listTwo.add("5-10万");
            listTwo.add("10-50万");
            listTwo.add("50万以上");
            rvTwo.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAdapterTwo = new CaptureSolutionAdapter(getContext());
            mAdapterTwo.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    mAdapterTwo.setSelect(position);
                }
            });
            rvTwo.setAdapter(mAdapterTwo);
            mAdapterTwo.addData(listTwo);

            listThree.add("已逾期");
            listThree.add("还未逾期");
            rvThree.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAdapterThree = new CaptureSolutionAdapter(getContext());
            mAdapterThree.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    mAdapterThree.setSelect(position);
                }
            });
            rvThree.setAdapter(mAdapterThree);
            mAdapterThree.addData(listThree);

        }

        @Override
        public void onClick(View view) {
            if (view == ivClose) {
                dismiss();
            } else if (view == stvGet) {
                // Dismissal happens before the checks, so the dialog closes even when no listener
                // is set.
                dismiss();
                if (mListener == null) {
                    return;
                }
                if (mAdapterOne == null) {
                    return;
                }

                if (mAdapterTwo == null) {
                    return;
                }

                if (mAdapterThree == null) {
                    return;
                }

                // Reads each adapter's recorded position and passes the label at that position.
                mListener.onGet(
                        mAdapterOne.getItem(mAdapterOne.getSelect()),
                        mAdapterTwo.getItem(mAdapterTwo.getSelect()),
                        mAdapterThree.getItem(mAdapterThree.getSelect())
                );

            }
        }

        /**
         * Returns the builder so calls can be chained.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void show() {
            // When RePopupClient is enabled, the user is sent to it, the dialog never appears, and
            // the listener is not called.
            if (RePopupClient.enabled()) {
                RePopupClient.enter(getContext());
                return;
            }
            super.show();
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }
    }
}
