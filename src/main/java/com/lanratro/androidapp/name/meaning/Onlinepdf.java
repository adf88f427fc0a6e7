package com.lanratro.androidapp.name.meaning;

import androidx.appcompat.app.AppCompatActivity;

public class Onlinepdf extends AppCompatActivity {
}
