/*
 * Asks the server for table and chair height ranges for a body height the user types. The submit
 * button hides the keyboard, checks the entry and calls getTableSuggest. On success both ranges
 * are written into the text views; on failure the error message is toasted. mineHttp is created in
 * initInstance and must exist before submit runs.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.model.TableSuggest;
import com.zentavio.network.MineHttp;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

public class TableSuggestActivity extends BaseActivity {

    @BindView(R.id.height_et)
    EditText heightEt;
    @BindView(R.id.table_tv)
    TextView tableTv;
    @BindView(R.id.chair_tv)
    TextView chairTv;

    private MineHttp mineHttp;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_table_suggest );
        ButterKnife.bind( this );
        initWidget();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    private void submit() {
        SoftInputManage.close(this,heightEt);
        // The trimmed text is sent unchanged, and only empty input is rejected here, so
        // non-numeric text still reaches the server.
        String height = heightEt.getText().toString().trim();
        if (TextUtils.isEmpty( height )){
            MyToastUtils.showShort( this,"请输入身高" );
            return;
        }
        mineHttp.getTableSuggest( height, new RequestListener<TableSuggest>() {
            @Override
            public void onSuccess( TableSuggest tableSuggest ) {
                // Each range is shown as lower and upper bound in CM: 60 and 70 give "60CM-70CM".
                // A null result leaves the old text.
                if (tableSuggest!=null){
                    tableTv.setText(tableSuggest.getTableHeightDown()+"CM-"+tableSuggest.getTableHeightUp()+"CM");
                    chairTv.setText( tableSuggest.getChairsHeightDown()+"CM-"+tableSuggest.getChairsHeightUp()+"CM" );
                }
            }

            @Override
            public void onFailure( OkHttpException e ) {
                // The string concatenation turns a null message into the text null instead of
                // throwing.
                MyToastUtils.showShort( TableSuggestActivity.this, "" + e.getEmsg() );
            }
        } );
    }


    @OnClick( R.id.submit_sb )
    public void onViewClicked() {
        submit();
    }
}
