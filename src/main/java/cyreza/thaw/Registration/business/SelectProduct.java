package cyreza.thaw.Registration.business;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cyreza.thaw.Adapter.ProductDetailAdapter;
import cyreza.thaw.CommonActivity.SecurtyPolicesPB;
import cyreza.thaw.Model.ProductDetailString;
import cyreza.thaw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The products a seller can pick, from the "products" array; Next goes on to register through
 * SecurtyPolicesPB.
 */
public class SelectProduct extends AppCompatActivity {
    /**
     * Filled once per activity instance in onCreate; the adapter below is given this list.
     */
    private List<ProductDetailString> my_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product);
        // One entry per string in the "products" array, in array order, with only the name set; an
        // empty array gives an empty list.
        for (String product : getResources().getStringArray(R.array.products)) {
            ProductDetailString productDetailString = new ProductDetailString();
            productDetailString.setProduct_name(product);
            my_data.add(productDetailString);
        }
        RecyclerView recyclerView = findViewById(R.id.recyler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(new ProductDetailAdapter(my_data));
        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            // makeCustomAnimation and startActivity with an options Bundle exist only from API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectProduct.this, SecurtyPolicesPB.class);
                // Enter animation translation, exit animation translaction1.
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(SelectProduct.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                startActivity(intent, bndlanimation);
            }
        });
    }
}
