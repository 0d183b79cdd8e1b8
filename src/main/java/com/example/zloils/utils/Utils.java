package com.example.zloils.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.util.Property;
import android.view.View;

public class Utils {

    /**
     * Отключить элемент на 2 секунды
     * @param view
     */
    public static void disableFor2Seconds(final View view) {
        disable(view, 2000L);
    }

    /**
     * Отключить элемент на 1 секунду
     * @param view
     */
    public static void disableFor1Second(View view) {
        disable(view, 1000L);
    }

    /**
     * Отключить элемент на 500 мс
     * @param view
     */
    public static void disableFor500m(View view){
        disable(view, 500L);
    }

    /**
     * Отключить элемент и включить его снова по таймеру
     * @param view отключаемый элемент
     * @param timeInMs время отключения в мс
     */
    private static void disable(final View view, long timeInMs) {
        if(view==null){
            return;
        }
        try {
            view.setEnabled(false);
            // new Handler() binds to the calling thread's Looper, so call this from the main
            // thread, where the view is re-enabled. Each call posts its own timer, so when calls
            // overlap the earliest timer re-enables the view.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    view.setEnabled(true);
                }
            }, timeInMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ObjectAnimator
     * Анимация потряхивания с использованием PropertyValuesHolder
     *
     * @param view анимируемое представление
     * @param _scale значение масштаба на 0,25 длительности
     * @param scale значение масштаба на 0,5 и 0,75 длительности
     * @param moveLength Расстояние потряхивания
     * @param duration длительность анимации
     */
    public static void startShakeByPropertyAnim(View view, float _scale, float scale,
                                         float moveLength, long duration) {
        if(view==null){
            return;
        }
        // Масштаб (в аниматор не передаётся)
        // Keyframe - Сокращение для ключевого кадра
        Keyframe kf1 = Keyframe.ofFloat(0, 1f);//Начинаем с 1, значение по умолчанию - 1
        Keyframe kf2 = Keyframe.ofFloat(0.25f, _scale);
        Keyframe kf3 = Keyframe.ofFloat(0.5f, scale);
        Keyframe kf4 = Keyframe.ofFloat(0.75f, scale);
        //До окончания восстанавливаем исходную величину
        Keyframe kf5 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhZoomX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf1, kf2, kf3,kf4, kf5);
        PropertyValuesHolder pvhZoomY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf1, kf2, kf3,kf4, kf5);

        //Swing - Вибрации по X оси, смещение попеременно -moveLength и moveLength
        Keyframe kf6 = Keyframe.ofFloat(0f, 0f);// начальное значение смещения
        // Fractions must rise from 0 to 1. The direction flips every tenth of the duration: with
        // 1000 ms and moveLength 10, the view goes to -10, 10, -10 and so on, 100 ms apart.
        Keyframe kf7 = Keyframe.ofFloat(0.1f, -moveLength);
        Keyframe kf8 = Keyframe.ofFloat(0.2f, moveLength);
        Keyframe kf9 = Keyframe.ofFloat(0.3f, -moveLength);
        Keyframe kf10 = Keyframe.ofFloat(0.4f, moveLength);
        Keyframe kf11 = Keyframe.ofFloat(0.5f, -moveLength);
        Keyframe kf12 = Keyframe.ofFloat(0.6f, moveLength);
        Keyframe kf13 = Keyframe.ofFloat(0.7f, -moveLength);
        Keyframe kf14 = Keyframe.ofFloat(0.8f, moveLength);
        Keyframe kf15 = Keyframe.ofFloat(0.9f, -moveLength);
        Keyframe kf16 = Keyframe.ofFloat(1.0f, 0f);// возвращаемся к исходной позиции
        //Используем ofKeyframe для создания PropertyValuesHolder
        Property<View, Float> property = View.TRANSLATION_X;
        // The shake always ends at translationX 0, whatever offset the view had before.
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(property,
                kf6, kf7,kf8, kf9, kf10,kf11, kf12, kf13,kf14,kf15,kf16);

        // Y and rotation are held at 0 throughout, so any earlier Y offset or rotation is reset to
        // 0 when the shake starts and stays 0 afterwards.
        PropertyValuesHolder pvhTransLateY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0f, 0f),Keyframe.ofFloat(1.0f, 0f));
        PropertyValuesHolder pvhTransLateZ = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Z,Keyframe.ofFloat(0f, 0f),  Keyframe.ofFloat(1.0f, 0f));

        PropertyValuesHolder pvhRotation =PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),Keyframe.ofFloat(1.0f, 0f));
        // start() needs a thread with a Looper, normally the main thread.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX,pvhTransLateY,pvhRotation);
        animator.setDuration(duration);
        animator.start();
    }
}
