/*
 * A three-level cascading region picker built from three parallel in-memory arrays. Choosing a
 * province gives the city spinner a new adapter over that province's row of city. Choosing a city
 * does the same for the county spinner and writes province plus city into the text view. Choosing
 * a county adds its name to that text. Each listener records its position in a field, because
 * later listeners index the nested arrays with the earlier choices.
 */
package com.example.zloils;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class DemoActivity extends AppCompatActivity {
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner countySpinner;
    private TextView show;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> countyAdapter;
    /**
     * Index of the last chosen province. The province listener writes it; the city and county
     * listeners read it as the first index into city and county.
     */
    private int provicePosition;
    /**
     * Index of the last chosen city. The city listener writes it; the county listener reads it as
     * the second index into county.
     */
    private int cityPosition;
    private String[] province=new String[]{"北京","上海","天津","广东"};
    /**
     * Row i holds the cities of province[i], so this array must have as many rows as province has
     * entries.
     */
    private String[][] city=new String[][]{{"东城区","西城区","崇文区","宣武区","朝阳区","海淀区","丰台区","石景山区","门头沟区","房山区","通州区","顺义区","大兴区","昌平区","平谷区","怀柔区","密云县","延庆县"},
            {"长宁区","静安区","普陀区","闸北区","虹口区"},
            {"和平区","河东区","河西区","南开区","河北区","红桥区","塘沽区","汉沽区","大港区","东丽区"},
            {"广州","深圳","韶关"}};
    /**
     * county[i][j] holds the districts of city[i][j], so its shape must match city exactly or the
     * listeners throw ArrayIndexOutOfBoundsException. Cities with no districts get the single
     * entry "无", which keeps every inner array non-empty and gives the county spinner something to
     * select.
     */
    private String[][][] county=new String[][][]{{{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"}},
            {{"无"},{"无"},{"无"},{"无"},{"无"}},
            {{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"},{"无"}},
            {{"海珠区","荔湾区","越秀区","白云区","萝岗区","天河区","黄浦区","花都区","从化市","增城市","番禺区","南沙区"},
                    {"宝安区","福田区","龙岗区","罗湖区","南山区","盐田区"},
                    {"武江区","浈江区","曲江区","乐昌市","南雄市","始兴县","仁化县","翁源县","新丰县","乳源县"}}};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        initViews();
    }

    /**
     * findViewById searches the inflated layout, so this must run after setContentView, as
     * onCreate does.
     */
    private void initViews() {
        provinceSpinner=(Spinner)findViewById(R.id.provinceSpinner);
        citySpinner=(Spinner)findViewById(R.id.citySpinner);
        countySpinner=(Spinner)findViewById(R.id.countySpinner);
        show=(TextView) findViewById(R.id.show);

        provinceAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,province);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A new adapter is built on each province change. The city list fully replaces the
                // previous one rather than being appended to.
                cityAdapter=new ArrayAdapter<String>(DemoActivity.this, android.R.layout.simple_spinner_item,city[position]);
                citySpinner.setAdapter(cityAdapter);
                provicePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both indices come from this activity's state. For example, province 3 (广东) with
                // city 1 (深圳) selects county[3][1], the six 深圳 districts.
                countyAdapter=new ArrayAdapter<String>(DemoActivity.this, android.R.layout.simple_spinner_item,county[provicePosition][position]);
                countySpinner.setAdapter(countyAdapter);
                // Concatenates with no separator, so province 3 and city 0 display as "广东广州".
                show.setText("选中的城市为:"+province[provicePosition]+city[provicePosition][position]);
                cityPosition=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the stored cityPosition rather than querying the city spinner. For the
                // first three provinces the appended county is always "无".
                show.setText("选中的城市为:"+province[provicePosition]+city[provicePosition][cityPosition]+
                        county[provicePosition][cityPosition][position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
}
