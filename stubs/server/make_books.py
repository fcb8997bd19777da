#!/usr/bin/env python3
"""Writes media/books/<id>.7z from data.json: txt/wordInfos.txt (the book's words as the app's
Repository.saveDataToDB reads them: a JSON list of WordInWord, each word's level id and three
confusable words, the book's other words in turn) and, when present, media/books/<id>/mp3."""
import json, os, shutil, subprocess, tempfile

here = os.path.dirname(os.path.abspath(__file__))
data = json.load(open(os.path.join(here, "data.json"), encoding="utf-8"))
for book in data["textbooks"]:
    bid = book["textbookId"]
    words = [w for w in data["words"] if w["textbookId"] == bid]
    levels = {l["levelCode"]: l["courseLevelId"] for l in data["wordLevels"] if l["textbookId"] == bid}
    out = []
    for i, w in enumerate(words):
        o = dict(w, courseLevelId=levels.get(w["levelCode"], 0))
        for k in (1, 2, 3):
            o["confWord%dId" % k] = words[(i + k) % len(words)]["wordId"]
        out.append(o)
    tmp = tempfile.mkdtemp()
    os.makedirs(os.path.join(tmp, "txt"))
    with open(os.path.join(tmp, "txt", "wordInfos.txt"), "w", encoding="utf-8") as f:
        json.dump(out, f, ensure_ascii=False)
    mp3 = os.path.join(here, "media", "books", str(bid), "mp3")
    if os.path.isdir(mp3):
        shutil.copytree(mp3, os.path.join(tmp, "mp3"))
    archive = os.path.join(here, "media", "books", "%d.7z" % bid)
    if os.path.exists(archive):
        os.remove(archive)
    subprocess.run(["7z", "a", "-bd", "-y", archive, "."], cwd=tmp, check=True, stdout=subprocess.DEVNULL)
    shutil.rmtree(tmp)
