/*
 * Holds a sorted order as a permutation of positions rather than by moving data. m_Indices starts
 * as 0..p_Qtd-1, elements are compared only through the Ordenavel callback, and fnSwap exchanges
 * two entries for subclasses. fnOrdem maps a type code to a concrete subclass, and fnPos reads the
 * result, giving the original index at each sorted position. The static test methods build random
 * or fixed samples, check that several algorithms agree position by position, and time each
 * fnOrdem call into a GraficoBarras chart.
 */
package libjava.estruturas.ordenacao;

import libjava.componentes.Janela;
import libjava.componentes.Painel;
import libjava.componentes.grafico.GraficoBarras;
import libjava.componentes.tabela.EscutadorTabela;

public abstract class Ordem {
  
  //Tipos de ordenação
  public static final String[]  m_TituloOrdenacao = {"Shuttle", "Bubble", "Shake", "Comb", "Selecao Direta", "Otimizado", "HeapSort", "MergeSort", "QuickSort", "Contagem", "CalculoEnderecos", "Indireto", "RadixSort", "InsercaoDireta", "ShellSort" };
  
  /**
   * Each type code is an index into m_TituloOrdenacao, so a code's title sits at the same
   * position; adding a type requires keeping both in step.
   */
  public static final short TIPO_Shuttle          = 0;
  public static final short TIPO_Bubble          = 1;
  public static final short TIPO_Shake          = 2;
  public static final short TIPO_Comb          = 3;
  public static final short TIPO_SelecaoDireta         = 4;
  public static final short TIPO_Otimizado          = 5;
  public static final short TIPO_HeapSort        = 6;
  public static final short TIPO_MergeSort       = 7;
  public static final short TIPO_QuickSort        = 8;
  public static final short TIPO_Contagem        = 9;
  public static final short TIPO_CalculoEnderecos     = 10;
  public static final short TIPO_Indireto = 11;
  public static final short TIPO_RadixSort = 12;
  public static final short TIPO_InsercaoDireta = 13;
  public static final short TIPO_ShellSort = 14;
  
  // Posiçao corrente
  protected int m_Linha = 0;
  /**
   * Permutation of original positions: entry p is the original index at sorted position p.
   */
  protected int m_Indices[] = null;
  protected Ordenavel         m_Ordenavel;
  protected EscutadorTabela   m_EscutadorTabela = null;

  /**
   * Construtor
   * @param p_EscutadorTabela
   */
  public Ordem(int p_Qtd, Ordenavel p_Ordenavel, EscutadorTabela p_EscutadorTabela) {
    m_EscutadorTabela = p_EscutadorTabela;
    // When a table listener is present, it is notified before the index array is built.
    if (m_EscutadorTabela != null) m_EscutadorTabela.fnIniciaOrdenacao(0, false);
    m_Indices = new int[p_Qtd];
    // Identity start: p_Qtd = 3 gives {0,1,2}, and a zero count gives an empty array.
    for(int i=0; i<p_Qtd; i++)
      m_Indices[i] = i;
    m_Ordenavel = p_Ordenavel;
  }
  
  /**
   * Retorna a quant
   * @return int
   */
  public int fnQtd(){return(m_Indices.length);}
  
  /**
   * Retorna o array de indices
   * @return int[]
   */
  public int[] getIndices() {return m_Indices;}
  
  /**
   * Retorna o indice no vetor, que é a posição ordenada
   * @return int
   */
  public int fnPos(int p_Pos){return(m_Indices[p_Pos]);}
  
  /**
   * Muda o poscionamento de 2 entradas
   * @param p_Pos1
   * @param p_Pos2
   */
  protected void fnSwap(int p_Pos1, int p_Pos2) {
    // Swaps index entries only; the data behind Ordenavel is never moved.
    int l_Va1=m_Indices[p_Pos1];
    m_Indices[p_Pos1]=m_Indices[p_Pos2];
    m_Indices[p_Pos2]=l_Va1;
  }
  
  /**
  * Retorna a ordem especifica
  * @param p_Tipo
  * @param p_Qtd
  * @param p_Ordenavel
  * @return Ordem
  */
  public static Ordem fnOrdem(short p_Tipo, int p_Qtd,Ordenavel p_Ordenavel){
    switch(p_Tipo){
      // Only Shuttle, HeapSort and MergeSort are built here; every other code returns null.
      case TIPO_Shuttle: return(new ShuttleSort(p_Qtd, p_Ordenavel, null));
      case TIPO_HeapSort: return(new HeapSort(p_Qtd, p_Ordenavel, null));
      case TIPO_MergeSort: return(new MergeSort(p_Qtd, p_Ordenavel, null));
    }
    return(null);  
  }
  
  /**
   * Calcula o tempo em milisegundos desde o tempo passado
   * @param p_Inicio
   * @return long
   */
  private static long fnCalculaTempo(long p_Inicio){
    long l_Fim = System.currentTimeMillis();
    long l_Tempo = l_Fim-p_Inicio;
    // A run that finishes within the same millisecond reports 1 instead of 0, so every timing is
    // at least 1.
    if(l_Tempo == 0) {
      l_Tempo =1;
    }
    return(l_Tempo);
  }
  
  /**
   * Teste basico que usa uma interface que teria que implmenetar em uma classe
   * 
   *  
   */
  public static void fnTesta(short p_Tipo) {
    final double[] l_Valores = {70,12,98,80,68,20,16,10,8,5};
    int l_Qtd = l_Valores.length;
    // Orders ascending by the captured l_Valores.
    Ordenavel l_Ordenavel = new Ordenavel() {
      @Override
      public int fnCompara(int p_Pos1, int p_Pos2) {
        if (l_Valores[p_Pos1] < l_Valores[p_Pos2]) {
          return (-1);
        }
        else if (l_Valores[p_Pos1] > l_Valores[p_Pos2]) {
          return (1);
        }
        else {
          return (0);
        }
      }
    };
    Ordem l_Ordem = fnOrdem(p_Tipo, l_Qtd, l_Ordenavel);
    for(int i=0; i<l_Qtd; i++) {
      // Each line prints the value at sorted position i, the original index it came from, and the
      // unsorted value at i; in an ascending order, position 0 shows 5.0 from index 9.
      System.out.println(""+l_Valores[l_Ordem.fnPos(i)]+",\tpos["+i+"] = "+l_Ordem.fnPos(i)+",\t"+l_Valores[i]);
    }
    System.out.println("OK");
  }
  
  /**
   * Verifica a consistencia de ordenacoes
   * @param p_Testados
   * @param p_Qtd
   * @param p_Valores
   * @param p_Ordenavel
   */
  public static void fnTestaConsistencia(short[] p_Testados, int p_Qtd, double[] p_Valores, Ordenavel p_Ordenavel){
    Ordem[] l_Ordem = new Ordem[p_Testados.length];
    for(int i=0; i<p_Testados.length; i++) {
      l_Ordem[i] = fnOrdem(p_Testados[i], p_Qtd, p_Ordenavel);
    }
    for(int i=0; i<p_Qtd; i++){
      for(int j=0; j<l_Ordem.length; j++) {
        // Compares values, not indices, so equal values placed in a different order still agree.
        // The first ordering is the reference, and the message reports j, the position in
        // p_Testados, not the type code.
        if(p_Valores[l_Ordem[0].fnPos(i)] != p_Valores[l_Ordem[j].fnPos(i)]) {
          System.out.println("Teve erro na ordem "+j+" posicao " +i);
        }
      }
    }
  }
  
  public static void fnTestaTempo(GraficoBarras p_GraficoBarras, short p_Tipo, int p_Qtd, Ordenavel p_Ordenavel){
    long l_Inicio = System.currentTimeMillis();
    // Only the fnOrdem call is timed. The title comes from m_TituloOrdenacao by type code, and the
    // quantity is passed as text.
    Ordem.fnOrdem(p_Tipo, p_Qtd, p_Ordenavel);
    p_GraficoBarras.fnAdicionaValor(m_TituloOrdenacao[p_Tipo], ""+p_Qtd, fnCalculaTempo(l_Inicio));
  }
  
  /**
   * Gera uma amostra randomica
   * @param p_Qtd
   * @return double[]
   */
  public static double[] fnGeraAmostra(int p_Qtd){
    double[] l_Valores = new double[p_Qtd];
    for(int i=0; i<p_Qtd; i++)
      l_Valores[i]=Math.random()*100;
    return(l_Valores);
  }
  
  public static void fnTesteCompleto(final short[] p_Testados, final int p_Qtd, GraficoBarras p_GraficoBarras){  
    final double[] l_Valores = fnGeraAmostra(p_Qtd);
    Ordenavel l_Ordenavel = new Ordenavel() {
      @Override
      public int fnCompara(int p_Pos1, int p_Pos2) {
        if (l_Valores[p_Pos1] < l_Valores[p_Pos2]) {
          return (-1);
        }
        else if (l_Valores[p_Pos1] > l_Valores[p_Pos2]) {
          return (1);
        }
        else {
          return (0);
        }
      }
    };
    // Consistency is checked first on the same sample and comparator, then each algorithm is timed
    // separately on it.
    fnTestaConsistencia(p_Testados, p_Qtd, l_Valores, l_Ordenavel);
    for(int i=0; i<p_Testados.length; i++)
      fnTestaTempo(p_GraficoBarras, p_Testados[i], p_Qtd, l_Ordenavel);
  }
  
  public static void main(String[] p_Args) {
    //Testa tempos e consistencia entre os metodos
    Painel l_Painel = new Painel(1);
    GraficoBarras l_GraficoBarras = new GraficoBarras("Tempo (ms)", "Qtd de registros");
    //Ordenacoes testadas
    short[] l_Testados = {Ordem.TIPO_Shuttle, Ordem.TIPO_HeapSort, Ordem.TIPO_MergeSort};
    //Quantidades
    fnTesteCompleto(l_Testados, 10000, l_GraficoBarras);
    fnTesteCompleto(l_Testados, 50000, l_GraficoBarras);
    fnTesteCompleto(l_Testados, 100000, l_GraficoBarras);
    // The chart is generated only after all three sample sizes, 10000, 50000 and 100000, have
    // added their timings.
    l_GraficoBarras.fnGeraGrafico();
    l_Painel.add(l_GraficoBarras);
    new Janela("Teste de ordenação", l_Painel);
  }
}
