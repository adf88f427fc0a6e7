package com.lanratro.androidapp.name.meaning;

import androidx.appcompat.app.AppCompatActivity;

public class InstagramPosters extends AppCompatActivity {
}
