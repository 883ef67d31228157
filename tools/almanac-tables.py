#!/usr/bin/env python3
"""Writes the almanac's data: the solar-term tables of SolarTermTable and o2_2 (printed to
target/almanac-*.txt for pasting), and the assets localisations/**, fetusgod_id.txt,
almanac/month_day_gods.json and almanac/officer_day_yiji.json.
Solar terms need python3-ephem (Debian package): the moment the sun's apparent longitude reaches
each multiple of 15 degrees, taken as a date in China Standard Time (UTC+8)."""
import datetime, json, math, os, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ASSETS = os.path.join(ROOT, 'src/main/assets')

STEMS = [('甲', '甲', 'Jia', 'Yang Wood', '阳木', '陽木'), ('乙', '乙', 'Yi', 'Yin Wood', '阴木', '陰木'),
         ('丙', '丙', 'Bing', 'Yang Fire', '阳火', '陽火'), ('丁', '丁', 'Ding', 'Yin Fire', '阴火', '陰火'),
         ('戊', '戊', 'Wu', 'Yang Earth', '阳土', '陽土'), ('己', '己', 'Ji', 'Yin Earth', '阴土', '陰土'),
         ('庚', '庚', 'Geng', 'Yang Metal', '阳金', '陽金'), ('辛', '辛', 'Xin', 'Yin Metal', '阴金', '陰金'),
         ('壬', '壬', 'Ren', 'Yang Water', '阳水', '陽水'), ('癸', '癸', 'Gui', 'Yin Water', '阴水', '陰水')]
BRANCHES = [('子', '子', 'Zi', 'Rat', '鼠', '鼠'), ('丑', '丑', 'Chou', 'Ox', '牛', '牛'),
            ('寅', '寅', 'Yin', 'Tiger', '虎', '虎'), ('卯', '卯', 'Mao', 'Rabbit', '兔', '兔'),
            ('辰', '辰', 'Chen', 'Dragon', '龙', '龍'), ('巳', '巳', 'Si', 'Snake', '蛇', '蛇'),
            ('午', '午', 'Wu', 'Horse', '马', '馬'), ('未', '未', 'Wei', 'Goat', '羊', '羊'),
            ('申', '申', 'Shen', 'Monkey', '猴', '猴'), ('酉', '酉', 'You', 'Rooster', '鸡', '雞'),
            ('戌', '戌', 'Xu', 'Dog', '狗', '狗'), ('亥', '亥', 'Hai', 'Pig', '猪', '豬')]
# zh, zhtw, en
ELEMENTS = [('金', '金', 'Metal'), ('木', '木', 'Wood'), ('水', '水', 'Water'), ('火', '火', 'Fire'), ('土', '土', 'Earth')]
NAYIN = [('海中金', '海中金', 'Gold in the Sea'), ('炉中火', '爐中火', 'Fire in the Furnace'),
         ('大林木', '大林木', 'Wood of the Great Forest'), ('路旁土', '路旁土', 'Earth by the Road'),
         ('剑锋金', '劍鋒金', 'Metal of the Sword Edge'), ('山头火', '山頭火', 'Fire on the Mountain Top'),
         ('涧下水', '澗下水', 'Water in the Ravine'), ('城头土', '城頭土', 'Earth on the City Wall'),
         ('白蜡金', '白蠟金', 'White Wax Metal'), ('杨柳木', '楊柳木', 'Willow Wood'),
         ('泉中水', '泉中水', 'Water in the Spring'), ('屋上土', '屋上土', 'Earth on the Roof'),
         ('霹雳火', '霹靂火', 'Thunderbolt Fire'), ('松柏木', '松柏木', 'Pine and Cypress Wood'),
         ('长流水', '長流水', 'Long-flowing Water'), ('砂中金', '砂中金', 'Gold in the Sand'),
         ('山下火', '山下火', 'Fire below the Mountain'), ('平地木', '平地木', 'Wood of the Plain'),
         ('壁上土', '壁上土', 'Earth on the Wall'), ('金箔金', '金箔金', 'Gold Leaf Metal'),
         ('覆灯火', '覆燈火', 'Lamp Fire'), ('天河水', '天河水', 'Water of the Milky Way'),
         ('大驿土', '大驛土', 'Earth of the Great Post Road'), ('钗钏金', '釵釧金', 'Hairpin and Bracelet Gold'),
         ('桑柘木', '桑柘木', 'Mulberry Wood'), ('大溪水', '大溪水', 'Water of the Great Stream'),
         ('沙中土', '沙中土', 'Earth in the Sand'), ('天上火', '天上火', 'Fire in the Sky'),
         ('石榴木', '石榴木', 'Pomegranate Wood'), ('大海水', '大海水', 'Water of the Great Sea')]
NAYIN_ELEMENT = [0, 3, 1, 4, 0, 3, 2, 4, 0, 1, 2, 4, 3, 1, 2, 0, 3, 1, 4, 0, 3, 2, 4, 0, 1, 2, 4, 3, 1, 2]
OFFICERS = [('建', '建', 'Establish'), ('除', '除', 'Remove'), ('满', '滿', 'Full'), ('平', '平', 'Balance'),
            ('定', '定', 'Stable'), ('执', '執', 'Initiate'), ('破', '破', 'Destruction'), ('危', '危', 'Danger'),
            ('成', '成', 'Success'), ('收', '收', 'Receive'), ('开', '開', 'Open'), ('闭', '閉', 'Close')]
# yellow path (lucky) gods: 0 1 4 5 7 10
ZHISHEN = [('青龙', '青龍', 'Azure Dragon', 1), ('明堂', '明堂', 'Bright Hall', 1), ('天刑', '天刑', 'Heavenly Punishment', 0),
           ('朱雀', '朱雀', 'Vermilion Bird', 0), ('金匮', '金匱', 'Golden Coffer', 1), ('天德', '天德', 'Heavenly Virtue', 1),
           ('白虎', '白虎', 'White Tiger', 0), ('玉堂', '玉堂', 'Jade Hall', 1), ('天牢', '天牢', 'Heavenly Prison', 0),
           ('玄武', '玄武', 'Black Tortoise', 0), ('司命', '司命', 'Life Governor', 1), ('勾陈', '勾陳', 'Hook Array', 0)]
DIRECTIONS = [('正北', '正北', 'North'), ('东北', '東北', 'North-east'), ('正东', '正東', 'East'),
              ('东南', '東南', 'South-east'), ('正南', '正南', 'South'), ('西南', '西南', 'South-west'),
              ('正西', '正西', 'West'), ('西北', '西北', 'North-west')]
# 28 mansions: name, element/planet, animal (zh, zhtw, en), quadrant 0 east 1 north 2 west 3 south, luck
XIU = [('角', '角', 'Horn', '木', '蛟', '蛟', 'Flood Dragon', 0, 1), ('亢', '亢', 'Neck', '金', '龙', '龍', 'Dragon', 0, 0),
       ('氐', '氐', 'Root', '土', '貉', '貉', 'Raccoon Dog', 0, 0), ('房', '房', 'Room', '日', '兔', '兔', 'Rabbit', 0, 1),
       ('心', '心', 'Heart', '月', '狐', '狐', 'Fox', 0, 0), ('尾', '尾', 'Tail', '火', '虎', '虎', 'Tiger', 0, 1),
       ('箕', '箕', 'Winnowing Basket', '水', '豹', '豹', 'Leopard', 0, 1),
       ('斗', '斗', 'Dipper', '木', '獬', '獬', 'Xiezhi', 1, 1), ('牛', '牛', 'Ox', '金', '牛', '牛', 'Ox', 1, 0),
       ('女', '女', 'Girl', '土', '蝠', '蝠', 'Bat', 1, 0), ('虚', '虛', 'Emptiness', '日', '鼠', '鼠', 'Rat', 1, 0),
       ('危', '危', 'Rooftop', '月', '燕', '燕', 'Swallow', 1, 0), ('室', '室', 'Encampment', '火', '猪', '豬', 'Pig', 1, 1),
       ('壁', '壁', 'Wall', '水', '貐', '貐', 'Porcupine', 1, 1),
       ('奎', '奎', 'Legs', '木', '狼', '狼', 'Wolf', 2, 0), ('娄', '婁', 'Bond', '金', '狗', '狗', 'Dog', 2, 1),
       ('胃', '胃', 'Stomach', '土', '雉', '雉', 'Pheasant', 2, 1), ('昴', '昴', 'Hairy Head', '日', '鸡', '雞', 'Rooster', 2, 0),
       ('毕', '畢', 'Net', '月', '乌', '烏', 'Crow', 2, 1), ('觜', '觜', 'Turtle Beak', '火', '猴', '猴', 'Monkey', 2, 0),
       ('参', '參', 'Three Stars', '水', '猿', '猿', 'Ape', 2, 1),
       ('井', '井', 'Well', '木', '犴', '犴', 'Wild Dog', 3, 1), ('鬼', '鬼', 'Ghost', '金', '羊', '羊', 'Goat', 3, 0),
       ('柳', '柳', 'Willow', '土', '獐', '獐', 'River Deer', 3, 0), ('星', '星', 'Star', '日', '马', '馬', 'Horse', 3, 0),
       ('张', '張', 'Extended Net', '月', '鹿', '鹿', 'Deer', 3, 1), ('翼', '翼', 'Wings', '火', '蛇', '蛇', 'Snake', 3, 0),
       ('轸', '軫', 'Chariot', '水', '蚓', '蚓', 'Earthworm', 3, 1)]
PLANET_EN = {'木': 'Wood', '金': 'Metal', '土': 'Earth', '日': 'Sun', '月': 'Moon', '火': 'Fire', '水': 'Water'}
QUADRANTS = [('东方青龙', '東方青龍', 'Azure Dragon of the East'), ('北方玄武', '北方玄武', 'Black Tortoise of the North'),
             ('西方白虎', '西方白虎', 'White Tiger of the West'), ('南方朱雀', '南方朱雀', 'Vermilion Bird of the South')]
SOLAR_TERMS = [('小寒', '小寒', 'Minor Cold'), ('大寒', '大寒', 'Major Cold'), ('立春', '立春', 'Beginning of Spring'),
               ('雨水', '雨水', 'Rain Water'), ('惊蛰', '驚蟄', 'Awakening of Insects'), ('春分', '春分', 'Spring Equinox'),
               ('清明', '清明', 'Clear and Bright'), ('谷雨', '穀雨', 'Grain Rain'), ('立夏', '立夏', 'Beginning of Summer'),
               ('小满', '小滿', 'Grain Buds'), ('芒种', '芒種', 'Grain in Ear'), ('夏至', '夏至', 'Summer Solstice'),
               ('小暑', '小暑', 'Minor Heat'), ('大暑', '大暑', 'Major Heat'), ('立秋', '立秋', 'Beginning of Autumn'),
               ('处暑', '處暑', 'End of Heat'), ('白露', '白露', 'White Dew'), ('秋分', '秋分', 'Autumn Equinox'),
               ('寒露', '寒露', 'Cold Dew'), ('霜降', '霜降', 'Frost Descent'), ('立冬', '立冬', 'Beginning of Winter'),
               ('小雪', '小雪', 'Minor Snow'), ('大雪', '大雪', 'Major Snow'), ('冬至', '冬至', 'Winter Solstice')]
HOROSCOPE = [('白羊座', '白羊座', 'Aries'), ('金牛座', '金牛座', 'Taurus'), ('双子座', '雙子座', 'Gemini'),
             ('巨蟹座', '巨蟹座', 'Cancer'), ('狮子座', '獅子座', 'Leo'), ('处女座', '處女座', 'Virgo'),
             ('天秤座', '天秤座', 'Libra'), ('天蝎座', '天蠍座', 'Scorpio'), ('射手座', '射手座', 'Sagittarius'),
             ('摩羯座', '摩羯座', 'Capricorn'), ('水瓶座', '水瓶座', 'Aquarius'), ('双鱼座', '雙魚座', 'Pisces')]
PENGZU_GAN = [('甲不开仓财物耗散', '甲不開倉財物耗散', 'Jia: do not open the granary, or wealth is wasted'),
              ('乙不栽植千株不长', '乙不栽植千株不長', 'Yi: do not plant, or a thousand plants will not grow'),
              ('丙不修灶必见灾殃', '丙不修灶必見災殃', 'Bing: do not repair the stove, or disaster follows'),
              ('丁不剃头头必生疮', '丁不剃頭頭必生瘡', 'Ding: do not shave the head, or sores grow'),
              ('戊不受田田主不祥', '戊不受田田主不祥', 'Wu: do not take on land, or its owner meets ill luck'),
              ('己不破券二比并亡', '己不破券二比並亡', 'Ji: do not break a contract, or both parties lose'),
              ('庚不经络织机虚张', '庚不經絡織機虛張', 'Geng: do not warp the loom, or the weaving comes to nothing'),
              ('辛不合酱主人不尝', '辛不合醬主人不嘗', 'Xin: do not make sauce, or the master will not taste it'),
              ('壬不汲水更难提防', '壬不汲水更難提防', 'Ren: do not draw water, or dangers are hard to guard against'),
              ('癸不词讼理弱敌强', '癸不詞訟理弱敵強', 'Gui: do not go to law, or your case is weak and the opponent strong')]
PENGZU_ZHI = [('子不问卜自惹祸殃', '子不問卜自惹禍殃', 'Zi: do not consult oracles, or you bring trouble on yourself'),
              ('丑不冠带主不还乡', '丑不冠帶主不還鄉', 'Chou: do not hold a capping ceremony, or the master never returns home'),
              ('寅不祭祀神鬼不尝', '寅不祭祀神鬼不嘗', 'Yin: do not make offerings, or the spirits will not taste them'),
              ('卯不穿井水泉不香', '卯不穿井水泉不香', 'Mao: do not dig a well, or its water will not be sweet'),
              ('辰不哭泣必主重丧', '辰不哭泣必主重喪', 'Chen: do not weep, or mourning comes again'),
              ('巳不远行财物伏藏', '巳不遠行財物伏藏', 'Si: do not travel far, or wealth stays hidden'),
              ('午不苫盖屋主更张', '午不苫蓋屋主更張', 'Wu: do not thatch a roof, or the house changes owner'),
              ('未不服药毒气入肠', '未不服藥毒氣入腸', 'Wei: do not take medicine, or poison enters the bowels'),
              ('申不安床鬼祟入房', '申不安床鬼祟入房', 'Shen: do not set up a bed, or evil spirits enter the room'),
              ('酉不会客醉坐颠狂', '酉不會客醉坐顛狂', 'You: do not receive guests, or drunkenness turns to madness'),
              ('戌不吃犬作怪上床', '戌不吃犬作怪上床', 'Xu: do not eat dog, or strange things come to the bed'),
              ('亥不嫁娶不利新郎', '亥不嫁娶不利新郎', 'Hai: do not marry, or it harms the groom')]
# fetus god by day stem-branch, Jia-Zi first
FETUS = ['占门碓外东南', '碓磨厕外东南', '厨灶炉外正南', '仓库门外正南', '房床栖外正南', '占门床外正南', '占碓磨外正南',
         '厨灶厕外西南', '仓库炉外西南', '房床门外西南', '门鸡栖外西南', '碓磨床外西南', '厨灶碓外西南', '仓库厕外正西',
         '房床炉外正西', '占大门外正西', '碓磨栖外正西', '厨灶床外正西', '仓库碓外西北', '房床厕外西北', '占门炉外西北',
         '碓磨门外西北', '厨灶栖外西北', '仓库床外西北', '房床碓外正北', '占门厕外正北', '碓磨炉外正北', '厨灶门外正北',
         '仓库栖外正北', '占房床房内北', '占门碓房内北', '碓磨厕房内北', '厨灶炉房内北', '仓库门房内北', '房床栖房内中',
         '占门床房内中', '占碓磨房内南', '厨灶厕房内南', '仓库炉房内南', '房床门房内南', '门鸡栖房内东', '碓磨床房内东',
         '厨灶碓房内东', '仓库厕房内东', '房床炉房内东', '占大门外东北', '碓磨栖外东北', '厨灶床外东北', '仓库碓外东北',
         '房床厕外东北', '占门炉外东北', '碓磨门外正东', '厨灶栖外正东', '仓库床外正东', '房床碓外正东', '占门厕外正东',
         '碓磨炉外东南', '厨灶门外东南', '仓库栖外东南', '占房床外东南']
T2S = str.maketrans({'门': '門', '碓': '碓', '厕': '廁', '东': '東', '厨': '廚', '炉': '爐', '仓': '倉', '库': '庫',
                     '栖': '棲', '鸡': '雞', '内': '內'})
FETUS_EN = {'占门': 'the door', '碓磨': 'the mortar and millstone', '厨灶': 'the kitchen stove', '仓库': 'the storehouse',
            '房床': 'the bed', '门鸡栖': 'the door and hen roost', '占大门': 'the main door', '占房床': 'the bed',
            '占碓磨': 'the mortar and millstone'}
FETUS_PLACE_EN = {'碓': 'mortar', '厕': 'toilet', '炉': 'stove', '门': 'door', '栖': 'roost', '床': 'bed', '磨': 'millstone'}
DIR_EN = {'东南': 'south-east', '正南': 'south', '西南': 'south-west', '正西': 'west', '西北': 'north-west',
          '正北': 'north', '东北': 'north-east', '正东': 'east', '北': 'north', '南': 'south', '东': 'east', '中': 'centre'}
GODS = [('财神', '財神', 'God of Wealth'), ('喜神', '喜神', 'God of Happiness'), ('福神', '福神', 'God of Prosperity')]
JX = []  # gods of the day: zh, zhtw, en, auspicious
def god(zh, zhtw, en, good):
    JX.append((zh, zhtw, en, good)); return len(JX)  # 1-based id
ACTS = []
def act(zh, zhtw, en):
    ACTS.append((zh, zhtw, en)); return len(ACTS)
A = {}
for zh, zhtw, en in [('祭祀', '祭祀', 'Worship'), ('祈福', '祈福', 'Pray for blessings'), ('出行', '出行', 'Travel'),
                     ('上任', '上任', 'Take up a post'), ('会友', '會友', 'Meet friends'), ('嫁娶', '嫁娶', 'Marriage'),
                     ('开市', '開市', 'Open a business'), ('交易', '交易', 'Trade'), ('纳财', '納財', 'Receive wealth'),
                     ('动土', '動土', 'Break ground'), ('开仓', '開倉', 'Open the granary'), ('掘井', '掘井', 'Dig a well'),
                     ('栽种', '栽種', 'Planting'), ('扫舍', '掃舍', 'Clean the house'), ('求医', '求醫', 'Seek medical treatment'),
                     ('安葬', '安葬', 'Burial'), ('修造', '修造', 'Build and repair'), ('冠笄', '冠笄', 'Coming-of-age ceremony'),
                     ('纳畜', '納畜', 'Acquire livestock'), ('立券', '立券', 'Sign contracts'), ('词讼', '詞訟', 'Lawsuits'),
                     ('移徙', '移徙', 'Move house'), ('捕捉', '捕捉', 'Hunting and trapping'), ('破屋', '破屋', 'Demolish buildings'),
                     ('安床', '安床', 'Set up a bed'), ('乘船', '乘船', 'Board a boat'), ('入学', '入學', 'Start school'),
                     ('修灶', '修灶', 'Repair the stove'), ('剃头', '剃頭', 'Shave the head'), ('受田', '受田', 'Take on land'),
                     ('经络', '經絡', 'Weaving'), ('合酱', '合醬', 'Make sauce'), ('汲水', '汲水', 'Draw water'),
                     ('问卜', '問卜', 'Consult oracles'), ('苫盖', '苫蓋', 'Thatch a roof'), ('服药', '服藥', 'Take medicine'),
                     ('沐浴', '沐浴', 'Bathe'), ('解除', '解除', 'Exorcism'), ('登高', '登高', 'Climb heights'),
                     ('筑堤', '築堤', 'Build dykes'), ('纳采', '納采', 'Betrothal gifts'), ('平治道涂', '平治道塗', 'Level roads')]:
    A[zh] = act(zh, zhtw, en)

# Twelve officers: (suitable, avoid), after the Tongshu
OFFICER_YIJI = [
    (['出行', '上任', '会友', '祈福'], ['动土', '开仓', '掘井', '乘船', '安葬']),
    (['祭祀', '沐浴', '扫舍', '求医', '解除'], ['嫁娶', '上任', '开市', '移徙']),
    (['祭祀', '祈福', '开市', '交易', '纳财'], ['上任', '动土', '栽种', '求医', '安葬']),
    (['修造', '平治道涂'], ['嫁娶', '开市', '祈福', '栽种']),
    (['冠笄', '嫁娶', '纳畜', '交易', '立券'], ['词讼', '出行', '求医', '移徙']),
    (['捕捉', '祭祀', '祈福', '纳采'], ['开市', '移徙', '出行', '开仓']),
    (['破屋', '求医'], ['嫁娶', '开市', '出行', '动土', '安葬', '交易']),
    (['祭祀', '祈福', '安床'], ['登高', '乘船', '出行', '开市']),
    (['嫁娶', '开市', '入学', '移徙', '交易', '上任'], ['词讼']),
    (['纳财', '纳畜', '入学', '栽种'], ['安葬', '出行', '开市']),
    (['开市', '入学', '嫁娶', '出行', '求医', '上任', '移徙'], ['安葬', '动土']),
    (['安葬', '筑堤'], ['开市', '出行', '求医', '上任', '动土'])]
# Pengzu's hundred taboos: the activity each day stem and branch forbids
PENGZU_GAN_ACT = ['开仓', '栽种', '修灶', '剃头', '受田', '立券', '经络', '合酱', '汲水', '词讼']
PENGZU_ZHI_ACT = ['问卜', '冠笄', '祭祀', '掘井', None, '出行', '苫盖', '服药', '安床', '会友', None, '嫁娶']

def spring_summer_autumn_winter(m):  # month branch -> season 0..3
    return {2: 0, 3: 0, 4: 0, 5: 1, 6: 1, 7: 1, 8: 2, 9: 2, 10: 2, 11: 3, 0: 3, 1: 3}[m]
def trine(b):  # 0 Shen-Zi-Chen, 1 Si-You-Chou, 2 Yin-Wu-Xu, 3 Hai-Mao-Wei
    return b % 4

# Gods of the day by month branch m and day stem s / branch b / stem-branch gz; month order from Yin: n = (m - 2) % 12
RULES = []
def rule(zh, zhtw, en, good, test):
    RULES.append((god(zh, zhtw, en, good), good, test))
TIAN_DE = {2: ('s', 3), 3: ('b', 8), 4: ('s', 8), 5: ('s', 7), 6: ('b', 11), 7: ('s', 0), 8: ('s', 9), 9: ('b', 2),
           10: ('s', 2), 11: ('s', 1), 0: ('b', 5), 1: ('s', 6)}
TIAN_DE_HE = {2: ('s', 8), 3: ('b', 5), 4: ('s', 3), 5: ('s', 2), 6: ('b', 2), 7: ('s', 5), 8: ('s', 4), 9: ('b', 11),
              10: ('s', 7), 11: ('s', 6), 0: ('b', 8), 1: ('s', 1)}
def match(spec, s, b): return (s if spec[0] == 's' else b) == spec[1]
YUE_DE = {0: 8, 1: 6, 2: 2, 3: 0}      # by trine of month: Shen-Zi-Chen Ren, Si-You-Chou Geng, Yin-Wu-Xu Bing, Hai-Mao-Wei Jia
YUE_DE_HE = {0: 3, 1: 1, 2: 7, 3: 5}
YUE_KONG = {0: 2, 1: 0, 2: 8, 3: 6}
YUE_EN = [2, 3, 6, 5, 4, 7, 8, 9, 6, 1, 0, 7]  # from Yin month
YI_MA = {0: 2, 1: 11, 2: 8, 3: 5}
JIE_SHA = {0: 5, 1: 2, 2: 11, 3: 8}
ZAI_SHA = {0: 6, 1: 3, 2: 0, 3: 9}
YUE_SHA = {0: 7, 1: 4, 2: 1, 3: 10}
XIAN_CHI = {0: 9, 1: 6, 2: 3, 3: 0}
YUE_XING = {2: 5, 3: 0, 4: 4, 5: 8, 6: 6, 7: 1, 8: 2, 9: 9, 10: 7, 11: 11, 0: 3, 1: 10}
TIAN_SHE = [14, 30, 44, 0]        # Wu-Yin, Jia-Wu, Wu-Shen, Jia-Zi by season
MU_CANG = [{11, 0}, {2, 3}, {4, 10, 1, 7}, {8, 9}]
SI_XIANG = [{2, 3}, {4, 5}, {8, 9}, {0, 1}]
SHI_DE = [6, 4, 0, 2]
WANG_RI = [2, 5, 8, 11]
GUAN_RI = [3, 6, 9, 0]
XIANG_RI = [5, 8, 11, 2]
MIN_RI = [6, 9, 0, 3]
SI_FEI = [{56, 57}, {48, 59}, {50, 51}, {42, 53}]   # Geng-Shen Xin-You, Ren-Zi Gui-Hai, Jia-Yin Yi-Mao, Bing-Wu Ding-Si
TIAN_EN = set(range(0, 5)) | set(range(15, 20)) | set(range(45, 50))
n_of = lambda m: (m - 2) % 12
rule('天德', '天德', 'Heavenly Virtue', 1, lambda m, s, b, gz: match(TIAN_DE[m], s, b))
rule('月德', '月德', 'Monthly Virtue', 1, lambda m, s, b, gz: s == YUE_DE[trine(m)])
rule('天德合', '天德合', 'Heavenly Virtue Union', 1, lambda m, s, b, gz: match(TIAN_DE_HE[m], s, b))
rule('月德合', '月德合', 'Monthly Virtue Union', 1, lambda m, s, b, gz: s == YUE_DE_HE[trine(m)])
rule('天赦', '天赦', 'Heavenly Pardon', 1, lambda m, s, b, gz: gz == TIAN_SHE[spring_summer_autumn_winter(m)])
rule('天恩', '天恩', 'Heavenly Grace', 1, lambda m, s, b, gz: gz in TIAN_EN)
rule('月恩', '月恩', 'Monthly Grace', 1, lambda m, s, b, gz: s == YUE_EN[n_of(m)])
rule('四相', '四相', 'Four Ministers', 1, lambda m, s, b, gz: s in SI_XIANG[spring_summer_autumn_winter(m)])
rule('时德', '時德', 'Seasonal Virtue', 1, lambda m, s, b, gz: b == SHI_DE[spring_summer_autumn_winter(m)])
rule('母仓', '母倉', 'Mother Granary', 1, lambda m, s, b, gz: b in MU_CANG[spring_summer_autumn_winter(m)])
rule('月空', '月空', 'Monthly Void', 1, lambda m, s, b, gz: s == YUE_KONG[trine(m)])
rule('六合', '六合', 'Six Harmonies', 1, lambda m, s, b, gz: (m + b) % 12 == 1)
rule('三合', '三合', 'Three Harmonies', 1, lambda m, s, b, gz: trine(b) == trine(m) and b != m)
rule('天马', '天馬', 'Heavenly Horse', 1, lambda m, s, b, gz: b == (6 + 2 * n_of(m)) % 12)
rule('驿马', '驛馬', 'Post Horse', 1, lambda m, s, b, gz: b == YI_MA[trine(m)])
rule('天医', '天醫', 'Heavenly Doctor', 1, lambda m, s, b, gz: b == (m + 11) % 12)
rule('阳德', '陽德', 'Yang Virtue', 1, lambda m, s, b, gz: b == (10 + 2 * n_of(m)) % 12)
rule('阴德', '陰德', 'Yin Virtue', 1, lambda m, s, b, gz: b == (9 - 2 * n_of(m)) % 12)
rule('王日', '王日', 'King Day', 1, lambda m, s, b, gz: b == WANG_RI[spring_summer_autumn_winter(m)])
rule('官日', '官日', 'Official Day', 1, lambda m, s, b, gz: b == GUAN_RI[spring_summer_autumn_winter(m)])
rule('相日', '相日', 'Minister Day', 1, lambda m, s, b, gz: b == XIANG_RI[spring_summer_autumn_winter(m)])
rule('民日', '民日', 'People Day', 1, lambda m, s, b, gz: b == MIN_RI[spring_summer_autumn_winter(m)])
rule('月破', '月破', 'Month Breaker', 0, lambda m, s, b, gz: b == (m + 6) % 12)
rule('月厌', '月厭', 'Month Loathing', 0, lambda m, s, b, gz: b == (10 - n_of(m)) % 12)
rule('劫煞', '劫煞', 'Robbery Sha', 0, lambda m, s, b, gz: b == JIE_SHA[trine(m)])
rule('灾煞', '災煞', 'Calamity Sha', 0, lambda m, s, b, gz: b == ZAI_SHA[trine(m)])
rule('月煞', '月煞', 'Month Sha', 0, lambda m, s, b, gz: b == YUE_SHA[trine(m)])
rule('月刑', '月刑', 'Month Punishment', 0, lambda m, s, b, gz: b == YUE_XING[m])
rule('月害', '月害', 'Month Harm', 0, lambda m, s, b, gz: (m + b) % 12 == 7)
rule('大时', '大時', 'Great Time', 0, lambda m, s, b, gz: b == XIAN_CHI[trine(m)])
rule('天罡', '天罡', 'Heavenly Ridge', 0, lambda m, s, b, gz: b == (5 + 7 * n_of(m)) % 12)
rule('河魁', '河魁', 'River Chief', 0, lambda m, s, b, gz: b == (11 + 7 * n_of(m)) % 12)
rule('天吏', '天吏', 'Heavenly Officer', 0, lambda m, s, b, gz: b == (9 - 3 * n_of(m)) % 12)
rule('四废', '四廢', 'Four Wastes', 0, lambda m, s, b, gz: gz in SI_FEI[spring_summer_autumn_winter(m)])

def entries(names):  # [(zh, zhtw, en, desc_zh, desc_zhtw, desc_en)]
    out = []
    for e in names:
        d = {'name_zh': e[0], 'name_zhtw': e[1], 'name_en': e[2]}
        if len(e) > 3:
            d.update({'description_zh': e[3], 'description_zhtw': e[4], 'description_en': e[5]})
        out.append(d)
    return out

def write_localisation(path, key, items):
    full = os.path.join(ASSETS, 'localisations', path)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    text = json.dumps(items, ensure_ascii=False, separators=(',', ':'))
    with open(full, 'w', encoding='utf-8') as f:
        f.write('%s=%s\n' % (key, text.replace('\\', '\\\\')))

def main():
    luck = [('凶', '凶', 'Inauspicious'), ('吉', '吉', 'Auspicious')]
    write_localisation('ganzhi/gan_localisation.txt', 'gan_localisation',
                       entries([(z, t, e, dz, dt, de) for z, t, e, de, dz, dt in STEMS]))
    write_localisation('ganzhi/zhi_localisation.txt', 'zhi_localisation',
                       entries([(z, t, e, dz, dt, de) for z, t, e, de, dz, dt in BRANCHES]))
    write_localisation('ganzhi/ganzhi_localisation.txt', 'ganzhi_localisation', entries(
        [(STEMS[i % 10][0] + BRANCHES[i % 12][0], STEMS[i % 10][1] + BRANCHES[i % 12][1],
          STEMS[i % 10][2] + '-' + BRANCHES[i % 12][2]) for i in range(60)]))
    write_localisation('zodiac/zodiac_localisation.txt', 'zodiac_localisation',
                       entries([(dz, dt, de, z, t, e) for z, t, e, de, dz, dt in BRANCHES]))
    write_localisation('fiveelements/fiveelements_localisation.txt', 'fiveelements_localisation', entries(ELEMENTS))
    write_localisation('fiveelements/fiveelements_phrase_localisation.txt', 'fiveelements_phrase_localisation',
                       entries([(z, t, e, ELEMENTS[NAYIN_ELEMENT[i]][0], ELEMENTS[NAYIN_ELEMENT[i]][1],
                                 ELEMENTS[NAYIN_ELEMENT[i]][2]) for i, (z, t, e) in enumerate(NAYIN)]))
    write_localisation('twelvegods/twelvegods_localisation.txt', 'twelvegods_localisation', entries(
        [(z + '日', t + '日', e, '宜：' + '、'.join(OFFICER_YIJI[i][0]), '宜：' + '、'.join(ACTS[A[a] - 1][1] for a in OFFICER_YIJI[i][0]),
          'Suitable: ' + ', '.join(ACTS[A[a] - 1][2] for a in OFFICER_YIJI[i][0]))
         for i, (z, t, e) in enumerate(OFFICERS)]))
    write_localisation('zhishen/zhishen_localisation.txt', 'zhishen_localisation', entries(
        [(z, t, e, ('黄道' if g else '黑道'), ('黃道' if g else '黑道'), ('Yellow path (auspicious)' if g else 'Black path (inauspicious)'))
         for z, t, e, g in ZHISHEN]))
    write_localisation('compassdirection/compass_direction_localisation.txt', 'compass_direction_localisation', entries(DIRECTIONS))
    write_localisation('stars28/stars28_localisation.txt', 'stars28_localisation', entries(
        [(x[0] + x[3] + x[4], x[1] + x[3] + x[5], '%s (%s, %s)' % (x[2], PLANET_EN[x[3]], x[6]),
          luck[x[8]][0], luck[x[8]][1], luck[x[8]][2]) for x in XIU]))
    write_localisation('xiu/xiu_localisation.txt', 'xiu_localisation', entries(
        [(x[0] + '宿', x[1] + '宿', x[2], QUADRANTS[x[7]][0], QUADRANTS[x[7]][1], QUADRANTS[x[7]][2]) for x in XIU]))
    write_localisation('gongfangshou/gongfangshou_localisation.txt', 'gongfangshou_localisation', entries(QUADRANTS))
    write_localisation('solarterm/solarterm_localisation.txt', 'solarterm_localisation', entries(SOLAR_TERMS))
    write_localisation('horoscope/horoscope_localisation.txt', 'horoscope_localisation', entries(HOROSCOPE))
    write_localisation('pengzu/pengzu_gan_localisation.txt', 'pengzu_gan_localisation',
                       entries([(z[:4], t[:4], e.split(':')[0] + ': ' + e.split(': ')[1].split(',')[0], z, t, e) for z, t, e in PENGZU_GAN]))
    write_localisation('pengzu/pengzu_zhi_localisation.txt', 'pengzu_zhi_localisation',
                       entries([(z[:4], t[:4], e.split(':')[0] + ': ' + e.split(': ')[1].split(',')[0], z, t, e) for z, t, e in PENGZU_ZHI]))
    write_localisation('god/god_localisation.txt', 'god_localisation', entries(GODS))
    write_localisation('jx/jxdata_localisation.txt', 'jxdata_localisation', entries(
        [(z, t, e, luck[g][0] + '神', luck[g][1] + '神', luck[g][2] + ' god') for z, t, e, g in JX]))
    write_localisation('yiji/yjdata_localisation.txt', 'yjdata_localisation', entries(ACTS))
    fetus = []
    for i, f in enumerate(FETUS):
        where = f[-2:] if f.endswith(('东南', '正南', '西南', '正西', '西北', '正北', '东北', '正东')) else f[-1]
        inside = '房内' in f
        place = f[:f.index('房内')] if inside else f[:f.rindex('外')]
        en = ', '.join(FETUS_PLACE_EN.get(c, '') for c in place if c in FETUS_PLACE_EN) or 'door'
        en = 'Occupies the %s, %s %s' % (en, 'inside the room,' if inside else 'outside,', DIR_EN[where])
        fetus.append((STEMS[i % 10][0] + BRANCHES[i % 12][0] + '日', STEMS[i % 10][1] + BRANCHES[i % 12][1] + '日',
                      STEMS[i % 10][2] + '-' + BRANCHES[i % 12][2] + ' day', f, f.translate(T2S), en))
    write_localisation('fetusgod/fetusgod_localisation.txt', 'fetusgod_localisation', entries(fetus))
    write_localisation('titleanddescription/titleanddescription_localisation.txt', 'titleanddescription_localisation', entries([
        ('宜', '宜', 'Suitable', '适宜进行的事项', '適宜進行的事項', 'Activities suitable for the day'),
        ('忌', '忌', 'Avoid', '应当避免的事项', '應當避免的事項', 'Activities to avoid on the day'),
        ('冲煞', '沖煞', 'Clash', '与当日相冲的生肖及煞方', '與當日相沖的生肖及煞方', 'The animal clashing with the day and the direction of sha'),
        ('彭祖百忌', '彭祖百忌', 'Pengzu taboos', '按日干支的禁忌', '按日干支的禁忌', 'Taboos of the day stem and branch'),
        ('胎神', '胎神', 'Fetus god', '胎神当日所占方位', '胎神當日所佔方位', 'Where the fetus god stays today'),
        ('五行', '五行', 'Five elements', '当日纳音五行', '當日納音五行', 'NaYin element of the day'),
        ('吉神宜趋', '吉神宜趨', 'Auspicious gods', '当日值守的吉神', '當日值守的吉神', 'Auspicious gods on duty today'),
        ('凶神宜忌', '凶神宜忌', 'Inauspicious gods', '当日值守的凶神', '當日值守的凶神', 'Inauspicious gods on duty today'),
        ('值神', '值神', 'Day god', '黄道黑道十二值神', '黃道黑道十二值神', 'Yellow and black path god of the day'),
        ('建除十二神', '建除十二神', 'Twelve officers', '建除十二值日', '建除十二值日', 'Officer of the day in the Jian-Chu cycle'),
        ('二十八星宿', '二十八星宿', 'Lunar mansion', '当日值日星宿', '當日值日星宿', 'Lunar mansion of the day'),
        ('时辰吉凶', '時辰吉凶', 'Hours', '十二时辰吉凶', '十二時辰吉凶', 'Luck of the twelve double hours'),
        ('财神方位', '財神方位', 'God directions', '财神、喜神、福神方位', '財神、喜神、福神方位', 'Directions of the gods of wealth, happiness and prosperity')]))
    # fetusgod_id.txt: officer-dayGanZhi=1-based id of the fetusgod table
    with open(os.path.join(ASSETS, 'fetusgod_id.txt'), 'w', encoding='utf-8') as f:
        for officer in range(12):
            for gz in range(60):
                f.write('%d-%d=%d\n' % (officer, gz, gz + 1))
    os.makedirs(os.path.join(ASSETS, 'almanac'), exist_ok=True)
    gods = {}
    for m in range(12):
        for gz in range(60):
            s, b = gz % 10, gz % 12
            good = [i for i, g, t in RULES if g and t(m, s, b, gz)]
            bad = [i for i, g, t in RULES if not g and t(m, s, b, gz)]
            gods['%d-%d' % (m, gz)] = {'JSYQ': good, 'XSYJ': bad}
    with open(os.path.join(ASSETS, 'almanac/month_day_gods.json'), 'w', encoding='utf-8') as f:
        json.dump(gods, f, separators=(',', ':'))
    yiji = {}
    for officer in range(12):
        for gz in range(60):
            taboo = {PENGZU_GAN_ACT[gz % 10], PENGZU_ZHI_ACT[gz % 12]} - {None}
            yi = [A[a] for a in OFFICER_YIJI[officer][0] if a not in taboo]
            ji = [A[a] for a in OFFICER_YIJI[officer][1]]
            ji += [A[a] for a in (PENGZU_GAN_ACT[gz % 10], PENGZU_ZHI_ACT[gz % 12]) if a and A[a] not in ji]
            yiji['%d-%d' % (officer, gz)] = {'y': yi, 'j': ji}
    with open(os.path.join(ASSETS, 'almanac/officer_day_yiji.json'), 'w', encoding='utf-8') as f:
        json.dump(yiji, f, separators=(',', ':'))
    if '--terms' in sys.argv:
        write_terms()

def write_terms():
    import ephem
    def sunlon(d):
        sun = ephem.Sun(d)
        return math.degrees(ephem.Ecliptic(ephem.Equatorial(sun.g_ra, sun.g_dec, epoch=d), epoch=d).lon)
    def term_day(year, j):
        target = (285 + 15 * j) % 360
        lo = ephem.Date(datetime.datetime(year, 1, 6)) + 15.22 * j - 5
        hi = lo + 10
        f = lambda d: (sunlon(d) - target + 540) % 360 - 180
        for _ in range(60):
            mid = (lo + hi) / 2
            if f(mid) < 0:
                lo = mid
            else:
                hi = mid
        return ephem.Date(hi + 8 * ephem.hour).datetime().date()
    days = {y: [term_day(y, j) for j in range(24)] for y in range(1900, 2102)}
    os.makedirs(os.path.join(ROOT, 'target'), exist_ok=True)
    with open(os.path.join(ROOT, 'target/almanac-termdays.txt'), 'w') as f:
        for y in range(1900, 2101):
            f.write('            ' + ', '.join(str((d - datetime.date(y, 1, 1)).days) for d in days[y]) + ',\n')
    out = []
    for which, (kn, ln) in ((0, ('k', 'l')), (1, ('m', 'n'))):
        K, L = [], []
        for month in range(12):
            bounds, flat, pat = [], [], [None] * 4
            for yi in range(1, 202):
                v = days[1900 + yi][2 * month + which].day
                if pat[yi % 4] is not None and pat[yi % 4] != v:
                    bounds.append(yi); flat += [x if x is not None else v for x in pat]; pat = [None] * 4
                pat[yi % 4] = v
            bounds.append(202); fill = next(x for x in pat if x is not None)
            flat += [x if x is not None else fill for x in pat]
            K.append(bounds); L.append(flat)
        for name, table in ((kn, K), (ln, L)):
            out.append('    public static final int[][] %s = {\n%s\n    };\n' % (
                name, ',\n'.join('            {' + ', '.join(map(str, r)) + '}' for r in table)))
    with open(os.path.join(ROOT, 'target/almanac-o2tables.txt'), 'w') as f:
        f.write('\n'.join(out))

if __name__ == '__main__':
    main()
