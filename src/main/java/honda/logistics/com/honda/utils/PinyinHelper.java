/*
 * Converts text to uppercase pinyin by encoding each character in GB2312 and searching its
 * two-byte code among the codes of the table's lead characters. The constructor parses the table
 * once into two parallel lists, codes and syllables, in table order. toPinyin binary-searches
 * codes and takes the syllable of the closest entry at or below the character's code. One shared
 * instance is built eagerly when the class loads.
 */
package honda.logistics.com.honda.utils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 汉字转拼音：GB2312 一级汉字按拼音排序，表中为每个拼音的第一个字及其拼音
 */
public class PinyinHelper {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * Each entry is one non-lowercase character followed by its lowercase syllable; the binary
     * search only works if entries run in ascending GB2312 code order.
     */
    private static final String TABLE = "啊a埃ai鞍an肮ang凹ao芭ba白bai斑ban邦bang苞bao杯bei奔ben崩beng逼bi鞭bian"
            + "标biao鳖bie彬bin兵bing玻bo捕bu擦ca猜cai餐can苍cang操cao厕ce层ceng插cha"
            + "拆chai搀chan昌chang超chao车che郴chen撑cheng吃chi充chong抽chou初chu"
            + "揣chuai川chuan疮chuang吹chui春chun戳chuo疵ci聪cong凑cou粗cu蹿cuan摧cui"
            + "村cun磋cuo搭da呆dai耽dan当dang刀dao德de蹬deng堤di颠dian碉diao跌die丁ding"
            + "丢diu东dong兜dou督du端duan堆dui墩dun掇duo蛾e恩en而er发fa藩fan坊fang菲fei"
            + "芬fen丰feng佛fo否fou夫fu噶ga该gai干gan冈gang篙gao哥ge给gei根gen耕geng工gong"
            + "钩gou辜gu刮gua乖guai棺guan光guang瑰gui辊gun锅guo哈ha骸hai酣han夯hang壕hao"
            + "呵he嘿hei痕hen哼heng轰hong喉hou呼hu花hua槐huai欢huan荒huang灰hui荤hun豁huo"
            + "击ji嘉jia歼jian僵jiang蕉jiao揭jie巾jin荆jing炯jiong揪jiu鞠ju捐juan撅jue"
            + "均jun喀ka开kai刊kan康kang考kao坷ke肯ken坑keng空kong抠kou枯ku夸kua块kuai"
            + "宽kuan匡kuang亏kui坤kun括kuo垃la莱lai蓝lan琅lang捞lao勒le雷lei棱leng厘li"
            + "俩lia联lian粮liang撩liao列lie琳lin玲ling溜liu龙long楼lou芦lu驴lv峦luan"
            + "掠lue抡lun萝luo妈ma埋mai瞒man芒mang猫mao么me玫mei门men萌meng眯mi棉mian"
            + "苗miao蔑mie民min明ming谬miu摸mo谋mou拇mu拿na氖nai南nan囊nang挠nao呢ne馁nei"
            + "嫩nen能neng妮ni蔫nian娘niang鸟niao捏nie您nin柠ning牛niu脓nong奴nu女nv"
            + "暖nuan虐nue挪nuo哦o欧ou啪pa拍pai攀pan乓pang抛pao呸pei喷pen砰peng坯pi篇pian"
            + "飘piao撇pie拼pin乒ping坡po剖pou扑pu期qi掐qia牵qian枪qiang橇qiao切qie钦qin"
            + "青qing琼qiong秋qiu趋qu圈quan缺que裙qun然ran瓤rang饶rao惹re壬ren扔reng日ri"
            + "戎rong揉rou茹ru软ruan蕊rui闰run若ruo撒sa腮sai三san桑sang搔sao瑟se森sen"
            + "僧seng莎sha筛shai珊shan墒shang梢shao奢she砷shen声sheng师shi收shou蔬shu"
            + "刷shua摔shuai栓shuan霜shuang水shui吮shun说shuo斯si松song搜sou苏su酸suan"
            + "虽sui孙sun蓑suo塌ta胎tai坍tan汤tang掏tao特te藤teng梯ti天tian挑tiao贴tie"
            + "厅ting通tong偷tou凸tu湍tuan推tui吞tun拖tuo挖wa歪wai豌wan汪wang威wei瘟wen"
            + "嗡weng挝wo巫wu昔xi瞎xia掀xian相xiang萧xiao楔xie薪xin星xing兄xiong休xiu墟xu"
            + "轩xuan靴xue勋xun压ya焉yan殃yang邀yao椰ye一yi茵yin英ying哟yo拥yong幽you迂yu"
            + "鸳yuan曰yue耘yun匝za栽zai咱zan赃zang遭zao责ze贼zei怎zen增zeng扎zha摘zhai"
            + "瞻zhan樟zhang招zhao遮zhe珍zhen蒸zheng芝zhi中zhong舟zhou珠zhu抓zhua"
            + "拽zhuai专zhuan桩zhuang椎zhui谆zhun捉zhuo兹zi鬃zong邹zou租zu钻zuan嘴zui"
            + "尊zun昨zuo";
    /**
     * Declared after GB2312 so the charset is already set when this constructor calls gbCode
     * during static initialization.
     */
    private static final PinyinHelper instance = new PinyinHelper();
    private final List<Integer> codes = new ArrayList<>();
    private final List<String> syllables = new ArrayList<>();

    private PinyinHelper() {
        Matcher m = Pattern.compile("([^a-z])([a-z]+)").matcher(TABLE);
        while (m.find()) {
            // Index i of codes and of syllables describes the same entry, so both lists are always
            // added to together.
            codes.add(gbCode(m.group(1).charAt(0)));
            syllables.add(m.group(2).toUpperCase());
        }
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    /**
     * 一级汉字转为大写全拼，其他字符不变，如 "沪A53821" 得 "HUA53821"
     */
    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            int code = gbCode(c);
            // Single-byte characters such as letters and digits get -1 from gbCode and fall below
            // the lower bound, so they are copied unchanged, as the A and digits in the example
            // above.
            if (code < 0xB0A1 || code > 0xD7F9) {
                sb.append(c);
                continue;
            }
            int i = Collections.binarySearch(codes, code);
            // An exact hit uses its own syllable; otherwise binarySearch returns -(insertion
            // point) - 1, and -i - 2 is the insertion point minus one, the last entry with a
            // smaller code. Example: a code between entries 4 and 5 gives insertion point 5, i =
            // -6, index 4.
            sb.append(syllables.get(i >= 0 ? i : -i - 2));
        }
        return sb.toString();
    }

    private static int gbCode(char c) {
        byte[] b = String.valueOf(c).getBytes(GB2312);
        return b.length == 2 ? (b[0] & 0xff) << 8 | (b[1] & 0xff) : -1;
    }
}
