package com.example.zloils.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private String TAG = "utils";


    /**
     * Проверяет, является ли строка номером мобильного телефона
     *
     * @param phone
     * @return true - 11 цифр, начинается с 1, вторая цифра 3-9
     * false - иначе
     */
    public static boolean isPhone(String phone){
     // phone must not be null. Example: "13812345678" passes, while "12812345678" fails on the
     // second digit.
     if(phone.length()!=11){
         return false;
     }else {
         Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
         Matcher m = p.matcher(phone);
         return m.matches();
     }
    }

    /**
     * Список месяцев с начала года до текущего включительно
     */
    public static List<String> getMonthlyList(){
        List<String> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based. In March it is 2, so end is 3 and the list is 1月, 2月, 3月,
        // using the device's default time zone.
        int end= cal.get(Calendar.MONTH)+1;
        if(end>=0){
            for(int i=0;i<end;i++){
                list.add((i+1)+"月");
            }
        }
        return list;

    }

}
