/*
 * An empty activity that adds nothing to AppCompatActivity's default behaviour.
 */
package com.example.zloils;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
