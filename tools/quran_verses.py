#!/usr/bin/env python3
"""Fills the verse tables of src/main/assets/databases/dua_kuran_db.db with one placeholder row per verse
of every sura (Hafs counts, 6236 verses), keyed by the verse's running number in the whole Quran.
Rows already there are kept as they are. Run from the repository root: python3 tools/quran_verses.py"""
import sqlite3

COUNTS = [7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135,
          112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53, 89, 59,
          37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52, 52,
          44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8,
          8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6]
TABLES = {"QuranArabic": "آية {}:{}", "QuranLatince": "Ayet {}:{} (okunuşu)", "QuranLatinceDE": "Vers {}:{} (Umschrift)",
          "QuranDiyanet": "Ayet {}:{} (meali)", "en_yusufali": "Verse {}:{} (meaning)",
          "de_aburida": "Vers {}:{} (Bedeutung)", "quran_en_transliteration": "Verse {}:{} (transliteration)"}

verses = [(sura, verse) for sura, count in enumerate(COUNTS, 1) for verse in range(1, count + 1)]
db = sqlite3.connect("src/main/assets/databases/dua_kuran_db.db")
for table, text in TABLES.items():
    columns = len(db.execute("SELECT * FROM " + table + " LIMIT 0").description)  # Booked (0) as fifth column
    db.executemany("INSERT OR IGNORE INTO " + table + " VALUES (?, ?, ?, ?" + ", 0" * (columns - 4) + ")",
                   [(n, s, v, text.format(s, v)) for n, (s, v) in enumerate(verses, 1)])
db.commit()
db.execute("VACUUM")
db.close()
